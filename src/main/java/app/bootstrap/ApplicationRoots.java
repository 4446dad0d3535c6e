/*
 * A Hilt sentinel class that records which application class was processed as the component root.
 */
package app.bootstrap;

import dagger.hilt.internal.processedrootsentinel.ProcessedRootSentinel;

@ProcessedRootSentinel(roots = "com.talteno.phone.LawkApplication")
public final class ApplicationRoots {
}

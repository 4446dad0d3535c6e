package app.bootstrap;

import sentinel.ProcessedRootSentinel;

/**
 * The roots string must match the full name of the application class exactly.
 */
@ProcessedRootSentinel(roots = "com.talteno.phone.LawkApplication")
public final class ApplicationRoots {
}

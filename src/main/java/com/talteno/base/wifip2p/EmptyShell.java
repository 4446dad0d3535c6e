/*
 * Declares an empty final class with no fields or methods at all.
 */
package com.talteno.base.wifip2p;

public final class EmptyShell {
}

/*
 * An empty final class; it declares no fields, methods or constructors.
 */
package com.talteno.phone;

public final class UnusedStub {
}

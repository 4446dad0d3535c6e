/*
 * Declares an empty final class with no members or behavior.
 */
package com.talteno.phone;

public final class ReservedPlaceholder {

}

/*
 * Declares an empty final class with no fields or methods.
 */
package com.talteno.base.wifi;

public final class ApMarker {}

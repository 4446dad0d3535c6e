/*
 * Holds one int constant, NONE, set to 0.
 */
package com.obraria.mobile;

public class MapConstants {
    public static final int NONE = 0;
}

/*
 * Compile-time constants for a debug flag, build type and plugin name; callers inline them when
 * compiled.
 */
package app.screen;

public final class WakelockConstants {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String PLUGIN_NAME = "dev.fluttercommunity.plus.wakelock";
}

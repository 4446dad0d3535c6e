package app.color;

public class ColorBrightness {

    /**
     * Whether the given <code>color</code> is dark.
     *
     * @param color the color to test brightness
     * @return true if the <code>color</code> is dark
     */
    public static boolean isDark(int color) {
        // Values from 50 to 200 are neither dark nor light.
        return luminance(color) < 50;
    }

    /**
     * Whether the given <code>color</code> is light.
     *
     * @param color the color to test brightness
     * @return true if the <code>color</code> is light
     */
    public static boolean isLight(int color) {
        return luminance(color) > 200;
    }

    /**
     * Return brightness of the given <code>color</code>
     *
     * @param color the color to test brightness
     * @return the integer brightness in the range [0, 255]
     */
    public static int luminance(int color) {
        final int r = (color & 0x00FF0000) >> 16;
        final int g = (color & 0x0000FF00) >> 8;
        final int b = color & 0x000000FF;
        // Weights sum to 128, so >>7 keeps the result in [0, 255]. For example, white gives
        // 255*128>>7 = 255. Alpha bits are masked off.
        return (r * 38 + g * 75 + b * 15) >> 7;
    }
}

/*
 * Turns an untyped value into a primitive, falling back to the given default. Each numeric method
 * uses a Number directly and otherwise goes through parse, which accepts a trimmed decimal string
 * or a boolean; toBoolean applies its own string rules.
 */
package com.talteno.base.utils;

/**
 * Converts a loosely typed JSON value (a number, a numeric or boolean string, a boolean) to the type
 * asked for. A value that does not convert gives the default.
 */
public final class JsonValueConverter {

    private JsonValueConverter() {
    }

    public static int toInt(Object value, int defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        Double d = parse(value);
        // The double narrows by Java's primitive conversion, so "3.9" gives 3, and a value beyond
        // the int range clamps to Integer.MAX_VALUE or Integer.MIN_VALUE.
        return d == null ? defaultValue : d.intValue();
    }

    public static long toLong(Object value, long defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            // Parsing as a long first keeps full precision for large integers such as
            // 9007199254740993, which a double cannot hold exactly.
            try {
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException ignored) {
                // may still be a decimal
            }
        }
        Double d = parse(value);
        return d == null ? defaultValue : d.longValue();
    }

    public static double toDouble(Object value, double defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        Double d = parse(value);
        return d == null ? defaultValue : d;
    }

    public static float toFloat(Object value, float defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        Double d = parse(value);
        return d == null ? defaultValue : d.floatValue();
    }

    public static boolean toBoolean(Object value, boolean defaultValue) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            // Numbers go through intValue, so 0.5 truncates to 0 and reads as false.
            return ((Number) value).intValue() != 0;
        }
        if (value instanceof String) {
            String s = ((String) value).trim();
            // Only "true" and "false" in any case, plus "1" and "0", are recognised; "yes" or "2"
            // falls through to the default.
            if ("true".equalsIgnoreCase(s) || "1".equals(s)) {
                return true;
            }
            if ("false".equalsIgnoreCase(s) || "0".equals(s)) {
                return false;
            }
        }
        return defaultValue;
    }

    /** A numeric string or a boolean as a number; null for anything else. */
    private static Double parse(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? 1d : 0d;
        }
        if (value instanceof String) {
            try {
                return Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}

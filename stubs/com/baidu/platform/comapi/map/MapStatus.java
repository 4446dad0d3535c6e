// Stand-in for the Baidu navigation SDK's map engine types (com.baidu.platform.comapi.map): the status of the navigation map.
package com.baidu.platform.comapi.map;

/** The navigation map's status; the map controller hands it out and takes it back. */
public class MapStatus {
    public WinRound winRound = new WinRound();

    public MapStatus() {
    }

    /** The map window in screen pixels. Equal when all four edges are equal. */
    public static class WinRound {
        public int left;
        public int top;
        public int right;
        public int bottom;

        public WinRound() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof WinRound)) return false;
            WinRound other = (WinRound) o;
            return left == other.left && top == other.top && right == other.right && bottom == other.bottom;
        }

        @Override
        public int hashCode() {
            return ((left * 31 + top) * 31 + right) * 31 + bottom;
        }

        @Override
        public String toString() {
            return "WinRound{" + left + "," + top + "," + right + "," + bottom + "}";
        }
    }
}

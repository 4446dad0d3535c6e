// Stand-in for the navigation SDK's protobuf message IdssPoint (com.baidu.entity.pb): a point in map coordinates.
package com.baidu.entity.pb;

public class IdssPoint {
    private final int x;
    private final int y;

    public IdssPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}

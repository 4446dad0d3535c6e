// Stand-in for the navigation SDK's protobuf message of an element's jump (com.baidu.entity.pb): jump type and action.
package com.baidu.entity.pb;

public class JumpInfo {
    private final int type;
    private final String action;

    public JumpInfo(int type, String action) {
        this.type = type;
        this.action = action;
    }

    public int getType() {
        return type;
    }

    public String getAction() {
        return action;
    }
}

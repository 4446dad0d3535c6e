// Stand-in for the navigation SDK's result of a service's or component's execute(Api): its data, the main value ("resultA" to readers).
package com.baidu.navisdk.apicenter;

public class Result {
    private Object data;

    public static Result obtain() {
        return new Result();
    }

    public Result setData(Object data) {
        this.data = data;
        return this;
    }

    public Object getData() {
        return data;
    }
}

// Stand-in for the navigation SDK's live data that watches its own value: a SafeMutableLiveData with a start value.
package com.baidu.navisdk.framework.lifecycle;

public class MinitorSelfMutableLiveData<T> extends SafeMutableLiveData<T> {
    public MinitorSelfMutableLiveData(T value) {
        super(value);
    }
}

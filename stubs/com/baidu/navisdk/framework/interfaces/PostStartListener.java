// Stand-in for the navigation SDK's post-start listener of a logic frame.
package com.baidu.navisdk.framework.interfaces;

public interface PostStartListener {
    void onPostStart();
}

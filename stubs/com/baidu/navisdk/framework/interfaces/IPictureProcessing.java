// Stand-in for the navigation SDK's picture-processing hook of a page view: the child views to take into a screen picture.
package com.baidu.navisdk.framework.interfaces;

import android.view.View;

public interface IPictureProcessing {
    View[] getChildViews();
}

// Stand-in for the navigation SDK's guidance page (RGDefaultPage, the name RGAbsPage logs under): RGAbsPage for a navigator model, its UI in the given container view.
package com.baidu.navisdk.ui.routeguide;

import android.widget.FrameLayout;

import com.baidu.navisdk.module.pronavi.model.BNavigatorModel;
import com.baidu.navisdk.pronavi.page.RGAbsPage;

public class RGDefaultPage extends RGAbsPage {
    public RGDefaultPage(BNavigatorModel model, FrameLayout parentView) {
        mBNavigatorModel = model;
        mParentView = parentView;
    }
}

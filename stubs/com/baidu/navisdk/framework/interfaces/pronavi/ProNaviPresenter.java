// Stand-in for the navigation SDK's presenter type of the guide page.
package com.baidu.navisdk.framework.interfaces.pronavi;

public interface ProNaviPresenter {
}

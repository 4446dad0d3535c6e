// Stand-in for the navigation SDK's module group that follows state changes; it holds no modules here, so entering and leaving states change nothing and add no animators.
package com.baidu.navisdk.uiframe.state;

import android.animation.Animator;
import android.view.View;

import com.baidu.navisdk.framework.statemachine.Params;
import com.baidu.navisdk.framework.statemachine.State;
import com.baidu.navisdk.uiframe.UiModuleGroup;

import java.util.List;

public class UiStateModuleGroup<C> extends UiModuleGroup<C> {
    public UiStateModuleGroup(C context, View container) {
        super(context, container);
    }

    public void enter(State org, State dest, State cur, Params params) {
    }

    public void exit(State org, State dest, State cur, Params params) {
    }

    public List<Animator> enterWithAnim(State org, State dest, State cur, long animTime, Params params) {
        return null;
    }

    public List<Animator> exitWithAnim(State org, State dest, State cur, long animTime, Params params) {
        return null;
    }
}

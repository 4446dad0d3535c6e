// Stand-in for the navigation SDK's base of page-logic services: receives the route-guide messages it cares about from BNRouteGuider (on the main thread) while created, and answers api calls (none here).
package com.baidu.navisdk.base.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.navisdk.apicenter.Api;
import com.baidu.navisdk.apicenter.Result;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.pageframe.logic.BNLogicService;
import com.baidu.navisdk.pageframe.logic.BNStoreLogicContext;

public abstract class BNModuleBaseService<C extends BNStoreLogicContext> extends BNLogicService<C> {
    protected final String TAG = getClass().getSimpleName();
    protected final String lightTag = TAG;

    private final Handler routeGuideHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handleRouteGuideMsg(msg);
        }
    };

    public BNModuleBaseService(C context) {
        super(context);
    }

    /** The route-guide message ids this service handles; null for none. */
    public int[] careRouteGuideMsgId() {
        return null;
    }

    public void handleRouteGuideMsg(Message msg) {
    }

    public Result execute(Api api) {
        return null;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        BNRouteGuider.getInstance().addRouteGuideMsgHandler(careRouteGuideMsgId(), routeGuideHandler);
    }

    @Override
    protected void onDestroy() {
        BNRouteGuider.getInstance().removeRouteGuideMsgHandler(routeGuideHandler);
        super.onDestroy();
    }
}

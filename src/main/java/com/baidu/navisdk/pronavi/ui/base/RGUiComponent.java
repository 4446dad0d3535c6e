package com.baidu.navisdk.pronavi.ui.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;

import com.baidu.navisdk.apicenter.Api;
import com.baidu.navisdk.apicenter.Result;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.comapi.routeguide.RouteGuideListener;
import com.baidu.navisdk.context.business.BusinessContext;
import com.baidu.navisdk.module.pronavi.model.BNavigatorModel;
import com.baidu.navisdk.pronavi.car.CarUiContext;
import com.baidu.navisdk.uiframe.UiModule;

import kotlin.Pair;

/**
 * A component of the guidance page: a UI module of a frame with the page's UI context. Once
 * created, until destroyed, it answers api calls addressed to its func name through the context's
 * api center (execute; the result's data is read as "resultA"), gets the route-guide messages it
 * cares about (receiveMsg) and the reroute events (handlerYawing, handlerReRouteComplete); its
 * live data is initialized right after its creation.
 */
public abstract class RGUiComponent<C extends RGUiContext> extends UiModule<C> implements BusinessContext.Component {

    protected final C mContext;

    /** The parent module's content view, as a component keeps it when its views are built; null until then. */
    protected ViewGroup moduleContentView;

    /** The root view group a component shows its pages in, as it keeps it when its views are built; null until then. */
    protected ViewGroup mRootViewGroup;

    private final Handler routeGuideHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            receiveMsg(msg);
        }
    };

    private final RouteGuideListener routeGuideListener = new RouteGuideListener() {
        @Override
        public void onRoutePlanYawing(Message message) {
            handlerYawing();
        }

        @Override
        public void onReRouteComplete(Message message) {
            handlerReRouteComplete();
        }
    };

    public RGUiComponent(C context) {
        super(context);
        mContext = context;
    }

    private final Runnable hideTimeout = this::hideByTimeOut;

    /** Runs hideByTimeOut on the main thread after ms, in place of a pending one. */
    protected void startHideTimeout(long ms) {
        routeGuideHandler.removeCallbacks(hideTimeout);
        routeGuideHandler.postDelayed(hideTimeout, ms);
    }

    protected void cancelHideTimeout() {
        routeGuideHandler.removeCallbacks(hideTimeout);
    }

    /** The component's view that hides after a time-out (startHideTimeout) hides now. */
    protected void hideByTimeOut() {
    }

    /** Whether the page runs on a CarLife screen in landscape; no CarLife here. */
    protected boolean isLandscapeCarLife() {
        return false;
    }

    public C getUiContext() {
        return mContext;
    }

    /** Whether the page runs in iCar mode (the context's). */
    public boolean isICarMode() {
        return mContext.isICarMode();
    }

    /** The page's orientation (Configuration.ORIENTATION_*). */
    public int getOrientation() {
        return mContext.getOrientation();
    }

    /** The page's guide mode (1 car, 2 motorbike, 3 truck) from the navigator model it was opened with; 1 without one. */
    public int getGuideMode() {
        Object model = mContext instanceof CarUiContext ? ((CarUiContext) mContext).getNavigatorModel() : null;
        return model instanceof BNavigatorModel ? ((BNavigatorModel) model).getGuideMode() : 1;
    }

    /** Whether the page is laid out compactly (the guide panel and the map share a small area): never here. */
    public boolean isCompactMode() {
        return false;
    }

    /** Binds the component to its view models' live data; runs once created. */
    public void initLiveData() {
    }

    /** The route-guide message ids the component receives (receiveMsg) while created. */
    public int[] careAbout() {
        return null;
    }

    public void receiveMsg(Message msg) {
    }

    /** The route is being recalculated after the car left it. */
    public void handlerYawing() {
    }

    /** A recalculated route has come. */
    public void handlerReRouteComplete() {
    }

    @Override
    public void create() {
        if (isCreated) {
            return;
        }
        super.create();
        mContext.getApiCenter().registerComponent(getFuncName(), this);
        int[] msgIds = careAbout();
        if (msgIds != null && msgIds.length > 0) {
            BNRouteGuider.getInstance().addRouteGuideMsgHandler(msgIds, routeGuideHandler);
        }
        BNRouteGuider.getInstance().addRouteGuideListener(routeGuideListener);
        initLiveData();
    }

    @Override
    public void destroy() {
        super.destroy();
        BNRouteGuider.getInstance().removeRouteGuideListener(routeGuideListener);
        BNRouteGuider.getInstance().removeRouteGuideMsgHandler(routeGuideHandler);
        routeGuideHandler.removeCallbacksAndMessages(null);
        cancelHideTimeout();
        if (mContext.getApiCenter().getComponent(getFuncName()) == this) {
            mContext.getApiCenter().unregisterComponent(getFuncName());
        }
    }

    @Override
    public BusinessContext.Api getApi(int apiId) {
        Result result = execute(Api.obtain().find(apiId));
        return result == null ? null : () -> BundleKt.bundleOf(new Pair<>("resultA", result.getData()));
    }
}

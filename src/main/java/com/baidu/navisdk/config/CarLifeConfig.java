/*
 * Holds process-wide CarLife and navigation state flags, the listener list, and the dialog
 * container that toasts are built against. Readiness is layered: isCarLifeReady needs both
 * cloudCarLifeMode and carLifeEnabled, isNaviStarted also needs naviStarted, and isNaviRunning
 * also needs naviRunning, so clearing a lower flag hides every higher one. quitNavi tears down a
 * session by emptying pending objects and listeners, dropping the render view and dialog
 * container, and then clearing the three session flags. cloudCarLifeMode is the only state
 * quitNavi leaves untouched.
 */
package com.baidu.navisdk.config;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.carlifelink.presentation.dialog.SimpleDialogContainer;
import com.baidu.carlifelink.presentation.dialog.Toast;
import com.baidu.navisdk.util.common.LogModule;

import java.util.ArrayList;
import java.util.List;

public class CarLifeConfig {

    private boolean carLifeEnabled = false;
    /**
     * Defaults to true, so at startup readiness depends only on carLifeEnabled, which defaults to
     * false.
     */
    private boolean cloudCarLifeMode = true;
    private boolean naviStarted = false;
    private boolean naviRunning = false;
    private ViewGroup renderView = null;
    private SimpleDialogContainer dialogContainer = null;
    private List<Object> pendingObjects = null;
    /**
     * Created eagerly and never reassigned here, so the null checks in the listener methods never
     * skip work.
     */
    private List<CarLifeListener> listeners = new ArrayList<CarLifeListener>();

    public ViewGroup getRenderView() {
        return renderView;
    }

    public boolean isNaviStarted() {
        // Example: with cloud mode on, carLifeEnabled false and naviStarted true, this returns
        // false because isCarLifeReady fails first.
        return isCarLifeReady() && naviStarted;
    }

    public void setCloudCarLifeMode(boolean carLifeMode) {
        LogModule logModule = LogModule.COMMON;
        if (logModule.d()) {
            logModule.e("CarLifeConfig", "setCloudCarLifeMode cloudCarLifeMode = " + carLifeMode);
        }
        this.cloudCarLifeMode = carLifeMode;
    }

    public void showCarLifeToast(Context context, CharSequence text, int duration) {
        Toast carLifeToast = getCarLifeToast(context, text, duration);
        LogModule logModule = LogModule.COMMON;
        if (logModule.d()) {
            logModule.e("CarLifeConfig", "showCarLifeToast carLifeToast = " + carLifeToast);
        }
        // getCarLifeToast returns null when no dialog container is set, the context is null, or
        // the text is null or empty, and in that case nothing is shown.
        if (carLifeToast != null) {
            carLifeToast.show();
        }
    }

    /**
     * 仅当存在dialogContainer、context不为空且文本非空时创建Toast，否则返回null
     */
    public Toast getCarLifeToast(Context context, CharSequence text, int duration) {
        LogModule logModule = LogModule.COMMON;
        if (logModule.d()) {
            logModule.e("CarLifeConfig", "getCarLifeToast context = " + context + ", text = " + text + ", duration = " + duration + ", dialogContainer = " + dialogContainer);
        }
        Toast carLifeToast = null;
        // removeRenderView and quitNavi both null dialogContainer, so after either of them this
        // returns null.
        if (dialogContainer != null && context != null && !TextUtils.isEmpty(text)) {
            carLifeToast = Toast.Companion.makeText(context, dialogContainer, text, duration);
        }
        return carLifeToast;
    }

    public void removeListener(CarLifeListener listener) {
        if (listeners != null && listener != null) {
            // Listener equality follows equals(), and addListener keeps each entry unique, so a
            // single remove clears the listener completely.
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
        }
    }

    public void addListener(CarLifeListener listener) {
        if (listeners != null && listener != null) {
            // Null listeners are ignored and duplicates are skipped, so each listener appears at
            // most once.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }


    public interface CarLifeListener {

    }

    /**
     * Class initialization of this holder runs once, on first access, so every getInstance caller
     * receives the same object without explicit locking.
     */
    static class SingletonHolder {
        static final CarLifeConfig INSTANCE = new CarLifeConfig();
    }

    public static CarLifeConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }


    public boolean isCarLifeReady() {
        return cloudCarLifeMode && carLifeEnabled;
    }

    public boolean isNaviRunning() {
        return isNaviStarted() && naviRunning;
    }

    public void quitNavi() {
        LogModule logModule = LogModule.COMMON;
        if (logModule.d()) {
            logModule.e("CarLifeConfig", "quitNavi");
        }
        // Listeners are cleared as part of quitting, so anything that wants callbacks in a later
        // session must call addListener again.
        clearPendingObjects();
        clearListeners();
        removeRenderView();
        naviRunning = false;
        naviStarted = false;
        carLifeEnabled = false;
    }

    public void clearListeners() {
        if (listeners != null) {
            listeners.clear();
        }
    }

    public void clearPendingObjects() {
        if (pendingObjects != null) {
            pendingObjects.clear();
        }
    }

    public void removeRenderView() {
        LogModule logModule = LogModule.COMMON;
        if (logModule.d()) {
            logModule.e("CarLifeConfig", "removeRenderView");
        }
        // The render view and dialog container are cleared together, which makes later toast
        // requests return null.
        renderView = null;
        dialogContainer = null;
    }


    private CarLifeConfig() {
        // The pending list is created here, which gives clearPendingObjects a list to empty.
        pendingObjects = new ArrayList<Object>();
    }
}

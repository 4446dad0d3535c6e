// Stand-in for the navigation SDK's interface registry: the voice proxy (current voice and listeners, no voices installed), the common interface (no current city), the guide page (not shown) the open-SDK client (none unless set) and the voice square interface (no voice in use until set).
package com.baidu.navisdk.framework.interfaces;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.baidu.navisdk.framework.interfaces.pronavi.LaunchParamProvider;
import com.baidu.navisdk.framework.interfaces.pronavi.ProNaviComponent;
import com.baidu.navisdk.framework.interfaces.pronavi.ProNaviPresenter;
import com.baidu.voicesquare.coupling.copy.apibase.VoiceDownloadListener;
import com.baidu.voicesquare.coupling.copy.apibase.VoiceSwitchListener;

import java.util.ArrayList;
import java.util.List;

public final class BNInterfaceManager {
    private static final BNInterfaceManager INSTANCE = new BNInterfaceManager();

    private final VoiceProxy voiceProxy = new VoiceProxy();
    private final CommonInterface commonInterface = new CommonInterface() {
        @Override
        public boolean hasCurCity() {
            return false;
        }

        @Override
        public int getCurCityId() {
            return 0;
        }

        @Override
        public String getCurCityName() {
            return "";
        }
    };
    private final ProNaviComponent guidePage = new HiddenGuidePage();
    private volatile IBNOpenSdkInterface openSdkInterface;

    private BNInterfaceManager() {
    }

    public static BNInterfaceManager getInstance() {
        return INSTANCE;
    }

    public VoiceProxy getVoiceProxy() {
        return voiceProxy;
    }

    public CommonInterface obtainCommonInterface() {
        return commonInterface;
    }

    public ProNaviComponent obtainGuidePageInterface() {
        return guidePage;
    }

    /** The open-SDK client that follows the guidance; null while none is set. */
    public IBNOpenSdkInterface getOpenSdkInterface() {
        return openSdkInterface;
    }

    public void setOpenSdkInterface(IBNOpenSdkInterface openSdkInterface) {
        this.openSdkInterface = openSdkInterface;
    }

    /** The voice package manager: the voice in use (none) and the listeners handed to it. */
    public static final class VoiceProxy {
        private final List<VoiceDownloadListener> downloadListeners = new ArrayList<>();
        private final List<VoiceSwitchListener> switchListeners = new ArrayList<>();

        public String getCurrentVoice() {
            return null;
        }

        /** No voice is installed here, so there is no stored info for any id. */
        public String getDownloadedVoiceInfoJson(String id) {
            return null;
        }

        public void addVoiceDownloadListener(VoiceDownloadListener listener) {
            downloadListeners.add(listener);
        }

        public void addVoiceSwitchListener(VoiceSwitchListener listener) {
            switchListeners.add(listener);
        }
    }

    /** No guide page runs here: it is never visible. */
    private static final class HiddenGuidePage extends ProNaviComponent {
        @Override
        public ProNaviPresenter getPresenter() {
            return null;
        }

        @Override
        public View onCreateView(Activity activity, Bundle bundle, View pageContainer) {
            return null;
        }

        @Override
        public void attachLifecycle(ViewModelStoreOwner pageLc, LifecycleOwner pageLcO) {
        }

        @Override
        public boolean isFullScreen() {
            return false;
        }

        @Override
        public boolean isVisible() {
            return false;
        }

        @Override
        public boolean onBackPressed() {
            return false;
        }

        @Override
        public boolean isLandscape() {
            return false;
        }

        @Override
        public LaunchParamProvider getController() {
            return null;
        }

        @Override
        public void release() {
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
        }
    }

    private final com.baidu.voicesquare.interfaces.VoiceInterfaceImplProxy voiceInterface = new com.baidu.voicesquare.interfaces.VoiceInterfaceImplProxy();

    /** The voice square's interface: the voice packet in use (none until set). */
    public com.baidu.voicesquare.interfaces.VoiceInterfaceImplProxy getVoiceInterface() {
        return voiceInterface;
    }
}

/*
 * Holds LiveData containers for the ACE status, the smart-traffic prompt, the text lines, the card
 * and the detail data. Each container is created once and exposed through a getter for observers.
 * An instance initializer posts a fresh RGACEStatusModel, so the state container gets a starting
 * value. getPanelModel keeps no state: it asks BNRouteGuider to fill a Bundle under request 47,
 * logs the Bundle when ACE logging is enabled, and builds an AcePanelModel from its keys.
 */
package com.baidu.navisdk.pronavi.data.model;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.pageframe.store.data.BaseModel;
import com.baidu.navisdk.ui.routeguide.ace.AceCardData;
import com.baidu.navisdk.ui.routeguide.ace.AceDetailData;
import com.baidu.navisdk.ui.routeguide.ace.AcePanelModel;
import com.baidu.navisdk.ui.routeguide.ace.RGACEStatusModel;
import com.baidu.navisdk.ui.routeguide.ace.RGSmartTrafficModel;
import com.baidu.navisdk.util.common.LogModule;

import java.util.ArrayList;

import androidx.annotation.NonNull;

/**
 * Class: ACE ViewModel
 */
public final class AceViewModel extends BaseModel {

    @NonNull
    private final MutableLiveData<RGACEStatusModel> stateData = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<RGSmartTrafficModel> promptData = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<ArrayList<CharSequence>> textLines = new MutableLiveData<>();

    @NonNull
    private final MutableLiveData<AceCardData> cardData = new MutableLiveData<>();

    @NonNull
    private final MutableLiveData<AceDetailData> detailData = new MutableLiveData<>();

    {
        final RGACEStatusModel model = new RGACEStatusModel();
        // postValue hands the value to the main thread later, so a getValue call right after
        // construction can still return null.
        stateData.postValue(model);
    }

    @NonNull
    public final MutableLiveData<AceDetailData> getDetailData() {
        return detailData;
    }

    @NonNull
    public final AcePanelModel getPanelModel() {
        final Bundle bundle = new Bundle();
        // The bundle starts empty, and this call fills it.
        BNRouteGuider.getInstance().getRouteInfoInUniform(47, bundle);

        final LogModule logModule = LogModule.ACE;
        if (logModule.isLoggable()) {
            logModule.e("getPanelModel(), bundle = " + bundle);
        }

        // bid is stored as a long and turned into decimal text. A missing key gives an empty
        // string, not the "0" that getLong would return.
        String bid = bundle.containsKey("bid") ? String.valueOf(bundle.getLong("bid")) : "";
        // getString returns null for a missing key, so content, url and voice can reach
        // AcePanelModel as null.
        String content = bundle.getString("content");
        String url = bundle.getString("url");
        String voice = bundle.getString("voice");
        return new AcePanelModel(bid, content, url, voice);
    }

    @NonNull
    public final MutableLiveData<RGSmartTrafficModel> getPromptData() {
        return promptData;
    }

    @NonNull
    public final MutableLiveData<AceCardData> getCardData() {
        return cardData;
    }

    @NonNull
    public final MutableLiveData<RGACEStatusModel> getStateData() {
        return stateData;
    }

    @NonNull
    public final MutableLiveData<ArrayList<CharSequence>> getTextLines() {
        return textLines;
    }
}

/*
 * Turns a JSON response string into a list of AsrItem objects, each built by AsrItem.parse from
 * one entry of the items array.
 */
package com.baidu.navisdk.module.routeresultbase.view.support.module.msg.bean;

import androidx.annotation.Nullable;

import com.baidu.navisdk.model.asr.AsrItem;
import com.baidu.navisdk.util.common.LogModule;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsrRecommendResult {
    public List<AsrItem> items = new ArrayList<>();

    @Nullable
    public static AsrRecommendResult parseFromJson(String jsonStr) {
        try {
            AsrRecommendResult result = new AsrRecommendResult();
            JSONObject jsonObject = new JSONObject(jsonStr);
            jsonObject.optInt("status");
            jsonObject.optString("msg");
            jsonObject.optString("ext");
            // A missing or non-array items key leaves the list empty rather than causing a
            // failure.
            JSONArray items = jsonObject.optJSONArray("items");
            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                     // Any exception here, including one from AsrItem.parse, ends in the catch, so
                     // a partly filled list is never returned.
                     result.items.add(AsrItem.parse(items.getString(i)));
                }
            }
            jsonObject.optString("reclogid");
            return result;
        } catch (Exception e) {
            // The raw input is logged only when ASR logging is enabled.
            if (LogModule.ASR.isEnabled()) {
                LogModule.ASR.print("BNASrRecommendResultModel parse err:" + jsonStr);
            }
            return null;
        }
    }
}

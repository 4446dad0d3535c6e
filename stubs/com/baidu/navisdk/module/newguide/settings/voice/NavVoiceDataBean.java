// Stand-in for the navigation SDK's navigation voice item (the voice square's list entry): id, name and download state, read from JSON.
package com.baidu.navisdk.module.newguide.settings.voice;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NavVoiceDataBean {
    /** The id of the voice the SDK speaks in when no other is chosen. */
    public static final String DEFAULT_VOICE_ID = "putonghua99";

    private final String id;
    private final String name;
    private final DownloadInfo downloadInfo = new DownloadInfo();

    public NavVoiceDataBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }


    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    /** The built-in Mandarin voice. */
    public static NavVoiceDataBean createDefaultVoice() {
        return new NavVoiceDataBean(DEFAULT_VOICE_ID, "普通话");
    }

    /** The entry of [list] with this id, or null. */
    public static NavVoiceDataBean findById(List<NavVoiceDataBean> list, String id) {
        if (list == null || id == null) {
            return null;
        }
        for (NavVoiceDataBean bean : list) {
            if (id.equals(bean.id)) {
                return bean;
            }
        }
        return null;
    }

    /** A voice from {"id": ..., "name": ...}; null for null, bad JSON or no id. */
    public static NavVoiceDataBean fromJson(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return fromJson(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    /** The voices of a JSON array of such objects (entries without an id left out); null for bad JSON. */
    public static ArrayList<NavVoiceDataBean> parseList(String json) {
        try {
            JSONArray array = new JSONArray(json);
            ArrayList<NavVoiceDataBean> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                NavVoiceDataBean bean = fromJson(array.optJSONObject(i));
                if (bean != null) {
                    list.add(bean);
                }
            }
            return list;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    private static NavVoiceDataBean fromJson(JSONObject object) {
        if (object == null || object.optString("id").isEmpty()) {
            return null;
        }
        return new NavVoiceDataBean(object.optString("id"), object.optString("name"));
    }

    @Override
    public String toString() {
        return "NavVoiceDataBean(id=" + id + ", name=" + name + ", state=" + downloadInfo.getState()
                + ", progress=" + downloadInfo.getProgress() + ")";
    }

    /** Download state (6: downloaded and usable) and progress in percent. */
    public static class DownloadInfo {
        private int state;
        private int progress;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }
    }
}

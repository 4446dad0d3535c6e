// Stand-in for the navigation SDK's UGC dialog manager: no picture chooser is opened here, so no activity result is one of its; results handed to it are kept.
package com.baidu.navisdk.ugc.dialog;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class UgcDialogManager {
    private static final UgcDialogManager INSTANCE = new UgcDialogManager();
    private final List<Integer> results = new ArrayList<>();

    private UgcDialogManager() {
    }

    public static UgcDialogManager getInstance() {
        return INSTANCE;
    }

    public boolean isPicChooseActivityResult(int requestCode) {
        return false;
    }

    public synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {
        results.add(resultCode);
    }
}

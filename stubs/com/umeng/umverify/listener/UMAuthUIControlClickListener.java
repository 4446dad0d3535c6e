// Stand-in for the Umeng one-key sign-in SDK (com.umeng.umverify.listener): clicks on the sign-in page's controls (code such as "700003" for the privacy checkbox, and a JSON description).
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMAuthUIControlClickListener {

    void onClick(String code, Context context, String jsonString);
}

// Stand-in for ProgressRoundButton (com.xiaochen.progressroundbutton): the download button view, shown as a plain text view.
package com.xiaochen.progressroundbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A round download button; here a text view that draws its text and background as set. */
public class AnimDownloadProgressButton extends TextView {

    public AnimDownloadProgressButton(Context context) {
        super(context);
    }

    public AnimDownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for the navigation SDK's animation helper: a panel sliding in from the bottom (down in) or out to it (down out), after startOffset ms, over duration ms.
package com.baidu.navisdk.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class NaviAnimUtils {
    public enum AnimType {
        ANIM_DOWN_IN, ANIM_DOWN_OUT
    }

    private NaviAnimUtils() {
    }

    public static Animation createAnimation(AnimType type, long startOffset, long duration) {
        boolean in = type == AnimType.ANIM_DOWN_IN;
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, in ? 1f : 0f, Animation.RELATIVE_TO_SELF, in ? 0f : 1f);
        animation.setStartOffset(startOffset);
        animation.setDuration(duration);
        return animation;
    }
}

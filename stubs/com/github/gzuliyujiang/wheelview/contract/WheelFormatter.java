// Stand-in for AndroidPicker's wheel view (com.github.gzuliyujiang.wheelview): turns a wheel item into its shown text.
package com.github.gzuliyujiang.wheelview.contract;

import androidx.annotation.NonNull;

public interface WheelFormatter {
    String formatItem(@NonNull Object item);
}

// Stand-in for AndroidPicker's wheel view (com.github.gzuliyujiang.wheelview): told when a wheel settles on another item.
package com.github.gzuliyujiang.wheelview.contract;

import androidx.annotation.NonNull;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

public interface OnWheelChangedListener {
    void onWheelSelected(@NonNull WheelView view, int position);
}

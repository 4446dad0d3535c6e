// Stand-in for AndroidPicker's wheel picker (com.github.gzuliyujiang.wheelpicker): told the number chosen in a NumberPicker.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnNumberPickedListener {
    void onNumberPicked(int position, Number item);
}

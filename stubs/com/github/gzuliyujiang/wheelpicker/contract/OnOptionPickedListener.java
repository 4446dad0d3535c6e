// Stand-in for AndroidPicker's wheel picker (com.github.gzuliyujiang.wheelpicker): told the option chosen in an OptionPicker.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}

// Stand-in for ProgressRoundButton (com.xiaochen.progressroundbutton): the colour and effect settings of the button.
package com.xiaochen.progressroundbutton;

/** Colours derived from the button's colour, and whether the press and gradient effects are on. */
public interface ButtonController {
    int getPressedColor(int color);

    int getLighterColor(int color);

    int getDarkerColor(int color);

    boolean enablePress();

    boolean enableGradient();
}

// Stand-in for the Umeng one-key sign-in SDK (com.umeng.umverify.view): the look of the sign-in page (colours, sizes, offsets in dp, texts, drawables, resource names). The values are kept under their setter's name for the page.
package com.umeng.umverify.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stores each setter's value in an insertion-ordered map under the setter's name; the built config
 * freezes a copy of that map and offers no getters to read the values back. The SDK's config
 * class, by contrast, exposes getters through which its sign-in page reads them.
 */
public class UMAuthUIConfig {

    private final Map<String, Object> values;

    private UMAuthUIConfig(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public static class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        private Builder put(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public Builder setNavColor(int color) {
            return put("NavColor", color);
        }

        public Builder setStatusBarColor(int color) {
            return put("StatusBarColor", color);
        }

        public Builder setStatusBarUIFlag(int flag) {
            return put("StatusBarUIFlag", flag);
        }

        public Builder setNavText(String text) {
            return put("NavText", text);
        }

        public Builder setNavHidden(boolean hidden) {
            return put("NavHidden", hidden);
        }

        public Builder setNavReturnImgPath(String path) {
            return put("NavReturnImgPath", path);
        }

        public Builder setNavReturnImgHeight(int height) {
            return put("NavReturnImgHeight", height);
        }

        public Builder setNavReturnImgWidth(int width) {
            return put("NavReturnImgWidth", width);
        }

        public Builder setNavReturnScaleType(ImageView.ScaleType scaleType) {
            return put("NavReturnScaleType", scaleType);
        }

        public Builder setLogoImgDrawable(Drawable drawable) {
            return put("LogoImgDrawable", drawable);
        }

        public Builder setLogoHidden(boolean hidden) {
            return put("LogoHidden", hidden);
        }

        public Builder setLogoWidth(int width) {
            return put("LogoWidth", width);
        }

        public Builder setLogoHeight(int height) {
            return put("LogoHeight", height);
        }

        public Builder setLogoOffsetY(int offsetY) {
            return put("LogoOffsetY", offsetY);
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            return put("NumFieldOffsetY", offsetY);
        }

        public Builder setNumberSizeDp(int size) {
            return put("NumberSizeDp", size);
        }

        public Builder setNumberColor(int color) {
            return put("NumberColor", color);
        }

        public Builder setSloganHidden(boolean hidden) {
            return put("SloganHidden", hidden);
        }

        public Builder setSloganOffsetY(int offsetY) {
            return put("SloganOffsetY", offsetY);
        }

        public Builder setSloganTextSizeDp(int size) {
            return put("SloganTextSizeDp", size);
        }

        public Builder setSloganTextColor(int color) {
            return put("SloganTextColor", color);
        }

        public Builder setLogBtnOffsetY_B(int offsetY) {
            return put("LogBtnOffsetY_B", offsetY);
        }

        public Builder setLogBtnTextSizeDp(int size) {
            return put("LogBtnTextSizeDp", size);
        }

        public Builder setLogBtnTextColor(int color) {
            return put("LogBtnTextColor", color);
        }

        public Builder setLogBtnWidth(int width) {
            return put("LogBtnWidth", width);
        }

        public Builder setLogBtnHeight(int height) {
            return put("LogBtnHeight", height);
        }

        public Builder setLogBtnText(String text) {
            return put("LogBtnText", text);
        }

        public Builder setLogBtnBackgroundPath(String path) {
            return put("LogBtnBackgroundPath", path);
        }

        public Builder setSwitchAccHidden(boolean hidden) {
            return put("SwitchAccHidden", hidden);
        }

        public Builder setPrivacyOffsetY(int offsetY) {
            return put("PrivacyOffsetY", offsetY);
        }

        public Builder setAppPrivacyOne(String name, String url) {
            return put("AppPrivacyOne", new Object[]{name, url});
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return put("AppPrivacyTwo", new Object[]{name, url});
        }

        public Builder setVendorPrivacyPrefix(String prefix) {
            return put("VendorPrivacyPrefix", prefix);
        }

        public Builder setVendorPrivacySuffix(String suffix) {
            return put("VendorPrivacySuffix", suffix);
        }

        public Builder setPrivacyTextSizeDp(int size) {
            return put("PrivacyTextSizeDp", size);
        }

        public Builder setCheckedImgDrawable(Drawable drawable) {
            return put("CheckedImgDrawable", drawable);
        }

        public Builder setUncheckedImgDrawable(Drawable drawable) {
            return put("UncheckedImgDrawable", drawable);
        }

        public Builder setCheckBoxHeight(int height) {
            return put("CheckBoxHeight", height);
        }

        public Builder setCheckBoxWidth(int width) {
            return put("CheckBoxWidth", width);
        }

        public Builder setPrivacyMargin(int margin) {
            return put("PrivacyMargin", margin);
        }

        public Builder setAppPrivacyColor(int baseColor, int protocolColor) {
            return put("AppPrivacyColor", new Object[]{baseColor, protocolColor});
        }

        public Builder setAuthPageActIn(String enterAnim, String exitAnim) {
            return put("AuthPageActIn", new Object[]{enterAnim, exitAnim});
        }

        public Builder setAuthPageActOut(String enterAnim, String exitAnim) {
            return put("AuthPageActOut", new Object[]{enterAnim, exitAnim});
        }

        public UMAuthUIConfig create() {
            return new UMAuthUIConfig(values);
        }
    }
}

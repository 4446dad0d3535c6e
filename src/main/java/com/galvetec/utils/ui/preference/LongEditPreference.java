/*
 * Edits a long value as text, with an optional lower and upper bound. The constructor reads the
 * bounds, a default and one flag per bound from styled attributes found by name. It passes the
 * default to setDefaultText as a string. It then supplies the inherited ValidatedEditPreference
 * with a signed-number input type and an isValid check.
 */
package com.galvetec.utils.ui.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import resources.ResourceUtils;

// Preference which accepts only long values
public class LongEditPreference
        extends ValidatedEditPreference
{
    private final long min;
    private final long max;
    private final boolean checkMin;
    private final boolean checkMax;

    public LongEditPreference(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);

        int[] attr = ResourceUtils.getStyleableArray(context, "UtilsLongEditPreference");
        TypedArray a = context.obtainStyledAttributes(attributeSet, attr);
        long min = 0;
        long max = 0;
        long def = 0;
        boolean checkMin = false;
        boolean checkMax = false;
        if (attr != null) {
            for (int i = 0; i < attr.length; i++) {
                // Numbers are read as strings and parsed, so values beyond int range can be given.
                // A parse failure leaves that field at its earlier value of 0.
                try {
                    if (ResourceUtils.getIdentifier(context, context.getPackageName() + ":utils_long_edit_preference_min", "attr") == attr[i]) {
                        min = Long.parseLong(a.getString(i));
                    } else if (ResourceUtils.getIdentifier(context, context.getPackageName() + ":utils_long_edit_preference_max", "attr") == attr[i]) {
                        max = Long.parseLong(a.getString(i));
                    } else if (ResourceUtils.getIdentifier(context, context.getPackageName() + ":utils_long_edit_preference_def", "attr") == attr[i]) {
                        def = Long.parseLong(a.getString(i));
                    } else if (ResourceUtils.getIdentifier(context, context.getPackageName() + ":utils_long_edit_preference_chk_min", "attr") == attr[i]) {
                        // Both flags start false, so a bound is ignored unless its flag is set.
                        checkMin = a.getBoolean(i, false);
                    } else if (ResourceUtils.getIdentifier(context, context.getPackageName() + ":utils_long_edit_preference_chk_max", "attr") == attr[i]) {
                        checkMax = a.getBoolean(i, false);
                    }
                } catch (NumberFormatException e) {
                    // keep the previous value
                }
            }
        }
        this.min = min;
        this.max = max;
        this.checkMin = checkMin;
        this.checkMax = checkMax;
        a.recycle();

        setDefaultText(String.valueOf(def));
    }

    @Override
    protected int getInputType()
    {
        // Allows a leading minus sign but no decimal point.
        return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
    }

    // is valid value
    @Override
    protected boolean isValid(String value)
    {
        // Null, empty or non-numeric text, and numbers beyond long range such as
        // 9223372036854775808, throw and are reported as invalid.
        try {
            long longValue = Long.valueOf(value);
            // Bounds are inclusive and each is checked only when its flag is set, e.g. with
            // checkMin true and min 0, "-5" is invalid and "0" is valid.
            if (checkMin) {
                if (longValue < min) {
                    return false;
                }
            }
            if (checkMax) {
                if (longValue > max) {
                    return false;
                }
            }
            return true;
        } catch (NumberFormatException ex) {
            return false;
        }
    }
}

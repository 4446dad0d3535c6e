/*
 * Text-entry preference for whole numbers, built on ValidatedEditPreference. The constructor reads
 * optional minimum, maximum, default and limit-enable flags from XML attributes whose ids are
 * resolved by name at runtime. It then gives the default to the base class as text. isValid
 * accepts input only if it parses as an int inside the enabled bounds.
 */
package com.galvetec.utils.ui.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;

import resources.ResourceUtils;

/**
 * Integer input preference widget
 */
public class IntEditPreference extends ValidatedEditPreference {

	/**
	 * A bound is enforced only when its has*Limit flag is true, so a min or max attribute without
	 * its flag is ignored.
	 */
	private final int minValue;
	private final int maxValue;
	private final boolean hasMinLimit;
	private final boolean hasMaxLimit;


	@SuppressWarnings("unused")
	public IntEditPreference(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Fallbacks for absent attributes: zero values and no limits.
		int defValue = 0;
		int tmpMin = 0;
		int tmpMax = 0;
		boolean tmpHasMinLimit = false;
		boolean tmpHasMaxLimit = false;

		// The styleable array is looked up by name through ResourceUtils rather than through
		// generated constants.
		int[] attrsArray = ResourceUtils.getStyleableArray(context, "UtilsIntEditPreference");
		TypedArray typedArray = context.obtainStyledAttributes(attrs, attrsArray);

		/// minimum value
		final String MIN_ATTR = context.getPackageName() + ":utils_int_edit_preference_min";
		/// maximum value
		final String MAX_ATTR = context.getPackageName() + ":utils_int_edit_preference_max";
		/// default value
		final String DEF_ATTR = context.getPackageName() + ":utils_int_edit_preference_def";
		/// check minimum value or none
		final String CHK_MIN = context.getPackageName() + ":utils_int_edit_preference_chk_min";
		/// check maximum value or none
		final String CHK_MAX = context.getPackageName() + ":utils_int_edit_preference_chk_max";

		if (attrsArray != null) {
			for (int i=0; i<attrsArray.length; i++) {
				// Each styleable index is compared with attr ids resolved from "package:name", and
				// values are read with getInteger.
				if (ResourceUtils.getIdentifier(context, MIN_ATTR, "attr") == attrsArray[i]) {
					tmpMin = typedArray.getInteger(i, 0);
				} else if (ResourceUtils.getIdentifier(context, MAX_ATTR, "attr") == attrsArray[i]) {
					tmpMax = typedArray.getInteger(i, 0);
				} else if (ResourceUtils.getIdentifier(context, DEF_ATTR, "attr") == attrsArray[i]) {
					defValue = typedArray.getInteger(i, 0);
				} else if (ResourceUtils.getIdentifier(context, CHK_MIN, "attr") == attrsArray[i]) {
					tmpHasMinLimit = typedArray.getBoolean(i, false);
				} else if (ResourceUtils.getIdentifier(context, CHK_MAX, "attr") == attrsArray[i]) {
					tmpHasMaxLimit = typedArray.getBoolean(i, false);
				}
			}
		}

		minValue = tmpMin;
		maxValue = tmpMax;
		hasMinLimit = tmpHasMinLimit;
		hasMaxLimit = tmpHasMaxLimit;
		// Recycled only after every needed value has been copied out.
		typedArray.recycle();

		String defValueStr = String.valueOf(defValue);
		this.setDefaultText(defValueStr);
	}

	@Override
	protected int getInputType() {
		// TYPE_CLASS_NUMBER without sign or decimal flags requests an unsigned whole-number
		// keyboard. isValid itself still parses a leading minus, as in "-5".
		return InputType.TYPE_CLASS_NUMBER;
	}

	@Override
	protected boolean isValid(String str) {
		int value;
		try {
			// Integer.valueOf throws NumberFormatException for decimals and out-of-range text, so
			// "3.5" and "2147483648" are both rejected.
			value = Integer.valueOf(str);
			// Bounds are inclusive: with min 1 and max 10 enabled, "1" and "10" pass while "0" and
			// "11" fail.
			if (hasMinLimit && value < minValue) {
				return false;
			}
			if (hasMaxLimit && value > maxValue) {
				return false;
			}
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}

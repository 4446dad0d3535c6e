/*
 * Text-entry preference for decimal numbers, built on ValidatedEditPreference. The constructor
 * reads optional minimum, maximum, default and limit-enable flags from XML attributes whose ids
 * are resolved by name at runtime. It then hands the default to the base class as text. isValid
 * accepts input only if it parses as a double inside the enabled bounds.
 */
package com.galvetec.utils.ui.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;

import resources.ResourceUtils;

/**
 * Double input preference widget
 */
public class DoubleEditPreference extends ValidatedEditPreference {

	/**
	 * A bound is enforced only when its has*Limit flag is true, so a min or max attribute without
	 * its flag has no effect.
	 */
	private final double minValue;
	private final double maxValue;
	private final boolean hasMinLimit;
	private final boolean hasMaxLimit;


	@SuppressWarnings("unused")
	public DoubleEditPreference(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Fallbacks for absent attributes: zero values and no limits.
		double defValue = 0;
		double tmpMin = 0;
		double tmpMax = 0;
		boolean tmpHasMinLimit = false;
		boolean tmpHasMaxLimit = false;

		// The styleable array is looked up by name through ResourceUtils rather than through
		// generated constants.
		int[] attrsArray = ResourceUtils.getStyleableArray(context, "UtilsDoubleEditPreference");
		TypedArray typedArray = context.obtainStyledAttributes(attrs, attrsArray);

		/// minimum value
		final String MIN_ATTR = context.getPackageName() + ":utils_double_edit_preference_min";
		/// maximum value
		final String MAX_ATTR = context.getPackageName() + ":utils_double_edit_preference_max";
		/// default value
		final String DEF_ATTR = context.getPackageName() + ":utils_double_edit_preference_def";
		/// check minimum value or none
		final String CHK_MIN = context.getPackageName() + ":utils_double_edit_preference_chk_min";
		/// check maximum value or none
		final String CHK_MAX = context.getPackageName() + ":utils_double_edit_preference_chk_max";

		if (attrsArray != null) {
			// Each styleable index is compared with attr ids resolved from "package:name".
			// getFloat narrows values to float precision before they are widened to double, e.g.
			// 0.1 is stored as 0.10000000149011612.
			for (int i=0; i<attrsArray.length; i++) {

				if (ResourceUtils.getIdentifier(context, MIN_ATTR, "attr") == attrsArray[i]) {
					tmpMin = typedArray.getFloat(i, 0.0f);
				} else if (ResourceUtils.getIdentifier(context, MAX_ATTR, "attr") == attrsArray[i]) {
					tmpMax = typedArray.getFloat(i, 0.0f);
				} else if (ResourceUtils.getIdentifier(context, DEF_ATTR, "attr") == attrsArray[i]) {
					defValue = typedArray.getFloat(i, 0.0f);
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

		// String.valueOf(double) always yields a decimal point, e.g. a default of 5 becomes "5.0".
		String defValueStr = String.valueOf(defValue);
		this.setDefaultText(defValueStr);
	}


	@Override
	protected int getInputType() {
		return InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER;
	}

	@Override
	protected boolean isValid(String str) {
		double value;
		try {
			// Text that does not parse as a double, such as "abc", is rejected through
			// NumberFormatException.
			value = Double.valueOf(str);

			// Bounds are inclusive: with min 0 and max 10 enabled, "10" passes and "10.5" fails.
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

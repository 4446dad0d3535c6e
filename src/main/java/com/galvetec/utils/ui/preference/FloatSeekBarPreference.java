/*
 * Dialog preference that edits a float with a SeekBar and an EditText kept in step, storing it in
 * the default SharedPreferences under the preference key. The seek bar counts whole steps, with
 * progress = round((value - min) / step) and value = progress * step + min. Typed text is parsed,
 * snapped to the step and clamped to [min, max]. The dialog saves only on a positive close, while
 * setValue saves at once. Minimum, maximum, default, step and display format come from XML
 * attributes resolved by name.
 */
package com.galvetec.utils.ui.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

import resources.ResourceUtils;

/**
 * Float input preference by seek bar
 */
public class FloatSeekBarPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {

	private float minValue;
	private float maxValue;
	protected float defaultValue;
	private float step;
	/**
	 * String.format pattern used for every value shown in the text box.
	 */
	private String format;

	protected Context context;
	private SharedPreferences preferences;

	/**
	 * Working value shared by the seek bar, the text box and persistence. It is reloaded from
	 * preferences each time the dialog view is built.
	 */
	protected float value;
	private SeekBar seekBar;
	protected EditText editText;


	@SuppressWarnings("unused")
	public FloatSeekBarPreference(Context context, AttributeSet attrs) {
		super(context, attrs);

		float defMax;
		float defMin;
		float defDef;
		float defStep;
		String defFormat = "";

		int[] attrsArray = ResourceUtils.getStyleableArray(context, "UtilsFloatSeekBarDialog");
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, attrsArray);

		/// minimum value
		final String MIN_ATTR = context.getPackageName() + ":utils_float_seek_bar_dialog_min";
		/// maximum value
		final String MAX_ATTR = context.getPackageName() + ":utils_float_seek_bar_dialog_max";
		/// default value
		final String DEF_ATTR = context.getPackageName() + ":utils_float_seek_bar_dialog_def";
		/// step value
		final String STEP_ATTR = context.getPackageName() + ":utils_float_seek_bar_dialog_step";
		/// format
		final String FMT_ATTR = context.getPackageName() + ":utils_float_seek_bar_dialog_fmt";

		// Each styleable index is matched against attr ids resolved from "package:name".
		// Attributes absent from XML keep the zero defaults.
		if (attrsArray != null) {
			defMin = 0;
			defMax = 0;
			defDef = 0;
			defStep = 0;

			for (int i=0; i<attrsArray.length; i++) {
				if (ResourceUtils.getIdentifier(context, MIN_ATTR, "attr") == attrsArray[i]) {
					defMin = typedArray.getFloat(i, 0.0f);
				} else if (ResourceUtils.getIdentifier(context, MAX_ATTR, "attr") == attrsArray[i]) {
					defMax = typedArray.getFloat(i, 0.0f);
				} else if (ResourceUtils.getIdentifier(context, DEF_ATTR, "attr") == attrsArray[i]) {
					defDef = typedArray.getFloat(i, 0.0f);
				} else if (ResourceUtils.getIdentifier(context, STEP_ATTR, "attr") == attrsArray[i]) {
					defStep = typedArray.getFloat(i, 0.0f);
				} else if (ResourceUtils.getIdentifier(context, FMT_ATTR, "attr") == attrsArray[i]) {
					defFormat = typedArray.getString(i);
				}
			}
		} else {
			defMin = 0;
			defMax = 0;
			defDef = 0;
			defStep = 0;
		}

		minValue = defMin;
		maxValue = defMax;
		defaultValue = defDef;
		step = defStep;
		format = defFormat;
		// getString gives null for an attribute not set in XML, and "%f" is used then. A null
		// styleable array leaves the empty string instead.
		if (format == null) {
			format = "%f";
		}

		this.context = context;
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// getKey() is used here already, so the preference needs its key set in XML.
		value = preferences.getFloat(getKey(), defaultValue);

		typedArray.recycle();
	}

	private void persistValue() {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putFloat(getKey(), value);
		// apply() writes to disk asynchronously and does not report failure.
		editor.apply();
	}

	/**
	 * Empty or unparsable text keeps the current value. Empty text also skips snapping and
	 * clamping. With min 0, max 10 and step 0.5, "3.7" gives 3.7 / 0.5 = 7.4, which rounds to 7,
	 * so the value is 3.5; "12" is clamped to 10.
	 */
	private void updateValueFromText() {
		String text = editText.getText().toString();
		float value;

		if (text.length() == 0) {
			value = this.value;
		} else {
			try {
				value = Float.parseFloat(text);
			} catch (Exception e) {
				value = this.value;
			}

			// Math.round(float) returns an int, which is scaled back by step to land on the step
			// grid.
			value = Math.round(value / step) * step;
			if (value < minValue) {
				value = minValue;
			} else if (value > maxValue) {
				value = maxValue;
			}
		}

		this.value = value;
	}

	public String getFormat() { return format; }

	public float getValue() {
		return value;
	}

	/**
	 * Takes effect when the next dialog view is built. An open seek bar keeps its old maximum, and
	 * the current value is not re-clamped.
	 */
	public void setMaxValue(float value) { maxValue = value; }

	/**
	 * Saved immediately, unlike edits made in the dialog.
	 */
	public void setValue(float value) {
		this.value = value;
		persistValue();
	}

	@Override
	protected View onCreateDialogView() {
		View view = View.inflate(context, ResourceUtils.getIdentifier(context, "dialog_seek_bar", "layout"), null);

		// Reloaded so a dialog that was dismissed without saving reopens at the stored value.
		value = preferences.getFloat(getKey(), defaultValue);

		seekBar = (SeekBar)view.findViewById(ResourceUtils.getIdentifier(context, "SeekBar", "id"));
		// With min 0, max 10 and step 0.5, the bar gets 20 positions, and a value of 3.5 sits at
		// progress 7.
		seekBar.setMax(Math.round((maxValue - minValue) / step));
		seekBar.setOnSeekBarChangeListener(this);
		seekBar.setProgress(Math.round((value - minValue) / step));

		editText = (EditText)view.findViewById(ResourceUtils.getIdentifier(context, "EditText", "id"));
		// Locale.US keeps the decimal separator a dot, which Float.parseFloat expects when the
		// text is read back.
		editText.setText(String.format(Locale.US, format, value));
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			// Runs on every keystroke. It moves the seek bar but leaves the text as typed, so the
			// snapped value reaches the text only on an editor action or a slider move.
			@Override
			public void afterTextChanged(Editable s) {
				updateValueFromText();
				// This programmatic setProgress reaches onProgressChanged with fromUser false, so
				// the text is not rewritten while the user types.
				seekBar.setProgress(Math.round((value - minValue) / step));
			}
		});
		editText.setOnEditorActionListener(new EditText.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Rewrites the text in the configured format. Returning false leaves the action to
				// the default handling.
				updateValueFromText();
				editText.setText(String.format(Locale.US, format, value));
				return false;
			}
		});

		return view;
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		// Only a positive close saves the value; otherwise it stays in memory until the next
		// dialog view reloads it.
		if (positiveResult) {
			persistValue();
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only user drags change the value here, which keeps text-driven setProgress calls from
		// looping back into the text box.
		if (fromUser) {
			this.value = progress * this.step + minValue;
			editText.setText(String.format(Locale.US, format, value));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Recomputes the value from the final progress when the drag ends, so the text always
		// shows the value at the bar's last position.
		this.value = this.seekBar.getProgress() * this.step + minValue;
		editText.setText(String.format(Locale.US, format, value));
	}
}

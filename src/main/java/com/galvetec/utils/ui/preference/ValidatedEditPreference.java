package com.galvetec.utils.ui.preference;

import android.content.Context;
import android.preference.EditTextPreference;
import android.util.AttributeSet;
import android.view.View;

/**
 * Text input preference whose value is kept only when the subclass accepts it: the dialog's edit
 * field takes the subclass's input type, and an OK with text that isValid rejects keeps the
 * stored value unchanged.
 */
public abstract class ValidatedEditPreference extends EditTextPreference {

	public ValidatedEditPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The InputType flags of the dialog's edit field. */
	protected abstract int getInputType();

	/** Whether the typed text is an acceptable value. */
	protected abstract boolean isValid(String str);

	/** The value used while nothing is stored yet. */
	protected void setDefaultText(String text) {
		setDefaultValue(text);
	}

	@Override
	protected void onBindDialogView(View view) {
		super.onBindDialogView(view);
		getEditText().setInputType(getInputType());
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult && isValid(getEditText().getText().toString()));
	}
}

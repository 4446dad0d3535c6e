/*
 * Lets the user pick an int in a dialog where a seek bar and a text field stay in sync, and stores
 * it in the default SharedPreferences under this preference's key. The constructor reads min, max,
 * default, step and format from styled attributes found by name at runtime. Each time the dialog
 * view is built, the value is reloaded from preferences. Bar moves and text edits then change only
 * the in-memory value, which is written back on a positive close or by setValue. Bar progress maps
 * to a value as progress * step + min.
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
import resources.ResourceUtils;

// DialogPreference for selecting an int using SeekBar
public class IntSeekBarPreference
        extends DialogPreference
        implements SeekBar.OnSeekBarChangeListener
{
    private int min;
    private int max;
    private int defaultValue;
    private int step;
    private String format;

    private Context context;
    private SharedPreferences preferences;
    private int value;
    private SeekBar seekBar;
    private EditText editText;

    public IntSeekBarPreference(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);

        // Each styleable entry is compared against an attr id looked up by name in the app's
        // package, so entries can appear in any order.
        int[] attr = ResourceUtils.getStyleableArray(context, "UtilsIntSeekBarDialog");
        TypedArray a = getContext().obtainStyledAttributes(attributeSet, attr);
        int min = 0;
        int max = 0;
        int def = 0;
        int step = 1;
        String format = "";
        if (attr != null) {
            for (int i = 0; i < attr.length; i++) {
                if (ResourceUtils.getIdentifier(context, context.getPackageName() + ":utils_int_seek_bar_dialog_min", "attr") == attr[i]) {
                    min = a.getInteger(i, 0);
                } else if (ResourceUtils.getIdentifier(context, context.getPackageName() + ":utils_int_seek_bar_dialog_max", "attr") == attr[i]) {
                    max = a.getInteger(i, 0);
                } else if (ResourceUtils.getIdentifier(context, context.getPackageName() + ":utils_int_seek_bar_dialog_def", "attr") == attr[i]) {
                    def = a.getInteger(i, 0);
                } else if (ResourceUtils.getIdentifier(context, context.getPackageName() + ":utils_int_seek_bar_dialog_step", "attr") == attr[i]) {
                    // Step falls back to 1 when the attribute has no integer value.
                    step = a.getInteger(i, 1);
                } else if (ResourceUtils.getIdentifier(context, context.getPackageName() + ":utils_int_seek_bar_dialog_fmt", "attr") == attr[i]) {
                    format = a.getString(i);
                }
            }
        }
        this.min = min;
        this.max = max;
        this.defaultValue = def;
        this.step = step;
        this.format = format;
        // getString can return null, and then "%d" is used; an attribute that is never matched
        // leaves the empty string.
        if (this.format == null) {
            this.format = "%d";
        }
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Uses the stored value if one exists, otherwise the configured default.
        value = preferences.getInt(getKey(), defaultValue);
        a.recycle();
    }

    /**
     * apply() commits to memory at once and writes to disk in the background.
     */
    private void save()
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(getKey(), value);
        editor.apply();
    }

    /**
     * Parses the text, snaps it down to a multiple of step by integer division and clamps it to
     * [min, max]. Empty text keeps the current value, and text that does not parse also keeps it.
     * For example, with step 5, min 0 and max 100, "17" gives 17 / 5 = 3, so 15, and "250" is
     * clamped to 100.
     */
    private void updateValueFromText()
    {
        String text = editText.getText().toString();
        int newValue;
        if (text.length() == 0) {
            newValue = value;
        } else {
            int intText;
            try {
                intText = Integer.parseInt(text);
            } catch (Exception e) {
                intText = value;
            }
            newValue = Math.round(intText / step) * step;
            if (newValue < min) {
                newValue = min;
            } else if (newValue > max) {
                newValue = max;
            }
        }
        value = newValue;
    }

    public String getFormat()
    {
        return format;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * Stores and persists right away, with no clamping or snapping.
     */
    public void setValue(int value)
    {
        this.value = value;
        save();
    }

    @Override
    protected View onCreateDialogView()
    {
        View view = View.inflate(context, ResourceUtils.getIdentifier(context, "dialog_seek_bar", "layout"), null);
        // Reloading on every open discards values changed in a dialog that was dismissed without
        // saving.
        value = preferences.getInt(getKey(), defaultValue);
        seekBar = (SeekBar) view.findViewById(ResourceUtils.getIdentifier(context, "SeekBar", "id"));
        // The bar has one position per step, e.g. min 10, max 50, step 5 gives 40 / 5 = 8.
        seekBar.setMax(Math.round((max - min) / step));
        seekBar.setOnSeekBarChangeListener(this);
        // Value 25 with min 10 and step 5 gives progress 3.
        seekBar.setProgress(Math.round((value - min) / step));
        editText = (EditText) view.findViewById(ResourceUtils.getIdentifier(context, "EditText", "id"));
        editText.setText(String.format(format, value));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                updateValueFromText();
                // A setProgress call from code reports fromUser as false, so onProgressChanged
                // does not rewrite the text while the user is typing.
                seekBar.setProgress(Math.round((value - min) / step));
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                updateValueFromText();
                // Replaces what was typed with the snapped and clamped value; returning false lets
                // the default editor action still run.
                editText.setText(String.format(format, value));
                return false;
            }
        });
        return view;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult)
    {
        // A cancel or negative close leaves the preference untouched; the in-memory value is
        // reloaded on the next open.
        if (positiveResult) {
            save();
        }
    }

    // Called when the progress level has changed.
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        if (fromUser) {
            // Only drags by the user update the value, e.g. progress 3 with step 5 and min 10
            // gives 25.
            value = progress * step + min;
            editText.setText(String.format(format, value));
        }
    }

    // Called when the user starts dragging the thumb
    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    // Called when the user stops dragging the thumb
    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        // Re-reads the final thumb position on release so the text matches where the thumb
        // stopped.
        value = this.seekBar.getProgress() * step + min;
        editText.setText(String.format(format, value));
    }
}

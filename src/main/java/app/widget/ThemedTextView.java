/*
 * Text view that wraps its context in a Material theme overlay and takes its line height from its
 * text appearance. At construction, applyTextAppearance checks a theme flag, skips the appearance
 * when the view's own attributes already give a line height, and otherwise reads lineHeight or
 * lineHeightFallback from the appearance style. setTextAppearance repeats the appearance step each
 * time the appearance changes.
 */
package app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class ThemedTextView extends AppCompatTextView {
  public ThemedTextView(@NonNull Context context) {
    this(context, null);
  }

  public ThemedTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, android.R.attr.textViewStyle);
  }

  public ThemedTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    // The wrapped context must exist before super runs, since the super constructor needs it;
    // applyTextAppearance then works on getContext(), which is that wrapped context.
    super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
    this.applyTextAppearance(attrs, defStyleAttr, 0);
  }

  @Deprecated
  public ThemedTextView(
      @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    // defStyleRes reaches only the overlay and the line-height lookups; the super call gets
    // defStyleAttr alone.
    super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr);
    this.applyTextAppearance(attrs, defStyleAttr, defStyleRes);
  }

  /**
   * Reads lineHeight, then lineHeightFallback, from the appearance style, and applies a pixel size
   * only when one resolved to 0 or more; otherwise the current line height stays.
   */
  private void applyLineHeight(@NonNull Resources.Theme theme, int textAppearance) {
    TypedArray typedArray =
        theme.obtainStyledAttributes(textAppearance, res.R.styleable.TextAppearanceLineHeight);

    int lineHeightDp =
        resolveFirstDefined(
            this.getContext(), typedArray,
            res.R.styleable.TextAppearanceLineHeight_lineHeight,
            res.R.styleable.TextAppearanceLineHeight_lineHeightFallback);

    typedArray.recycle();
    if (lineHeightDp >= 0) {
      this.setLineHeight(lineHeightDp);
    }
  }

  private static boolean isThemeEnabled(Context context) {
    // Defaults to true, so line height is applied unless the theme sets this flag to false.
    return MaterialAttributes.resolveBoolean(context, res.R.attr.lineHeightFromAppearanceEnabled, true);
  }

  private static int getAppearanceResId(@NonNull Resources.Theme theme, @Nullable AttributeSet set, int defStyleAttr, int defStyleRes) {
    TypedArray a = theme.obtainStyledAttributes(set, res.R.styleable.LineHeightTextView, defStyleAttr, defStyleRes);
    // -1 means no textAppearance came from the attributes, the default style attribute or the
    // default style.
    int ap = a.getResourceId(res.R.styleable.LineHeightTextView_textAppearance, -1);
    a.recycle();
    return ap;
  }

  private void applyTextAppearance(@Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    Context context = this.getContext();
    if (isThemeEnabled(context)) {
      Resources.Theme theme = context.getTheme();
      // A line height set on the view itself wins, so the appearance is read only when none is
      // found there.
      boolean lh = hasCustomAppearance(context, theme, attrs, defStyleAttr, defStyleRes);
      if (!lh) {
        int appearance = getAppearanceResId(theme, attrs, defStyleAttr, defStyleRes);
        if (appearance != -1) {
          this.applyLineHeight(theme, appearance);
        }
      }
    }
  }

  // Returns the first non-negative dimension among the given attributes, or -1.
  private static int resolveFirstDefined(
          @NonNull Context context, @NonNull TypedArray typedArray, @StyleableRes @NonNull int... attributeResId) {
    int defaultValue = -1;
    // Stops at the first attribute giving 0 or more: with lineHeight undefined (-1) and
    // lineHeightFallback 20px, the result is 20.
    for (int i = 0; i < attributeResId.length && defaultValue < 0; i++) {
      defaultValue =
              MaterialResources.getDimensionPixelSize(context, typedArray, attributeResId[i], -1);
    }
    return defaultValue;
  }

  private static boolean hasCustomAppearance(@NonNull Context context, @NonNull Resources.Theme theme, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    TypedArray typedArray = theme.obtainStyledAttributes(attrs, res.R.styleable.LineHeightTextView, defStyleAttr, defStyleRes);
    int lineHeight = resolveFirstDefined(context, typedArray, res.R.styleable.LineHeightTextView_lineHeight, res.R.styleable.LineHeightTextView_lineHeightFallback);
    typedArray.recycle();
    // Any size of 0 or more counts as set, since only -1 means undefined.
    return lineHeight != -1;
  }

  @Override
  public void setTextAppearance(@NonNull Context context, int resId) {
    // Unlike the constructors, this path does not look for a line height set on the view and uses
    // the given context's theme, so the new appearance's line height replaces the current one.
    super.setTextAppearance(context, resId);
    if (isThemeEnabled(context)) {
      this.applyLineHeight(context.getTheme(), resId);
    }
  }
}

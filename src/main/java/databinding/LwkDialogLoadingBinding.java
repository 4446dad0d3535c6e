/*
 * Binds the loading dialog layout. inflate builds it and passes the root to bind, which finds
 * msg_text and keeps it with the root; getRoot hands the view to the dialog.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.R;

/**
 * View binding of lwk_dialog_loading (the loading dialog: a spinner and its message).
 */
public final class LwkDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView msgText;

  /**
   * The root is kept as a plain View, so any root layout type is accepted.
   */
  private LwkDialogLoadingBinding(@NonNull View rootView, @NonNull TextView msgText) {
    this.rootView = rootView;
    this.msgText = msgText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LwkDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LwkDialogLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.lwk_dialog_loading, parent, false);
    // The view is added after an unattached inflate so bind gets the layout's root; parent must
    // then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LwkDialogLoadingBinding bind(@NonNull View rootView) {
    TextView msgText = rootView.findViewById(R.id.msg_text);
    // Fails at bind time rather than on first use of msgText.
    if (msgText == null) {
      throw new NullPointerException("Missing required view with ID: msg_text");
    }
    return new LwkDialogLoadingBinding(rootView, msgText);
  }
}

package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * View binding of dialog (the common dialog: a title, its content and two buttons).
 */
public final class DialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vContent;

  @NonNull
  public final TextView vNegative;

  @NonNull
  public final TextView vPositive;

  @NonNull
  public final TextView vTitle;

  private DialogBinding(@NonNull LinearLayout rootView, @NonNull TextView vContent,
      @NonNull TextView vNegative, @NonNull TextView vPositive, @NonNull TextView vTitle) {
    this.rootView = rootView;
    this.vContent = vContent;
    this.vNegative = vNegative;
    this.vPositive = vPositive;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v_content;
      TextView vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }
      id = R.id.v_negative;
      TextView vNegative = ViewBindings.findChildViewById(rootView, id);
      if (vNegative == null) {
        break missingId;
      }
      id = R.id.v_positive;
      TextView vPositive = ViewBindings.findChildViewById(rootView, id);
      if (vPositive == null) {
        break missingId;
      }
      id = R.id.v_title;
      TextView vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }
      return new DialogBinding((LinearLayout) rootView, vContent, vNegative, vPositive, vTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

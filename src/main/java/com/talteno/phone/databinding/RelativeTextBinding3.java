/*
 * Wraps a RelativeLayout root holding a title text and a subtitle text. inflateAttached inflates
 * the layout and passes it to bind, which finds both texts and builds the binding, or throws
 * NullPointerException naming the first id it could not find.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.phone.AppResources;

public final class RelativeTextBinding3 implements ViewBinding {
	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView subtitleText;

	private RelativeTextBinding3(@NonNull RelativeLayout rootView,
			@NonNull TextView titleText,
			@NonNull TextView subtitleText) {
		this.rootView = rootView;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static RelativeTextBinding3 inflate(@NonNull LayoutInflater inflater) {
		return inflateAttached(inflater, null, false);
	}

	@NonNull
	public static RelativeTextBinding3 inflateAttached(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent supplies layout params only; the view is added just when attachToParent is
		// true, and then parent must be non-null.
		final View target = inflater.inflate(AppResources.LayoutIds.relative_text, parent, false);
		if (attachToParent)
			parent.addView(target);
		return bind(target);
	}

	@NonNull
	public static RelativeTextBinding3 bind(@NonNull View target) {
		// If title_text is found but subtitle_text is not, viewId holds subtitle_text when the
		// throw runs, so the message names that id.
		int viewId = 0;

		viewId = AppResources.ViewIds.title_text;
		final TextView titleText = ViewBindings.findChildViewById(target, viewId);
		if (titleText != null) {
			viewId = AppResources.ViewIds.subtitle_text;
			final TextView subtitleText = ViewBindings.findChildViewById(target, viewId);
			if (subtitleText != null) {
				// A root that is not a RelativeLayout fails this cast with ClassCastException even
				// though both texts were found.
				return new RelativeTextBinding3((RelativeLayout) target, titleText, subtitleText);
			}
		}

		throw new NullPointerException("Missing required view with ID: ".concat(target.getResources().getResourceName(viewId)));
	}
}

/*
 * Wraps the control bar layout, whose root view is a ConstraintLayout holding a play button, a
 * next button and a time text. inflateAttached inflates the layout and hands the root to bind, and
 * inflate is its unattached case. bind looks up each child under the root and either returns a
 * binding holding them or throws NullPointerException naming the first id it could not find.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.phone.AppResources;

public final class ControlBarBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final AppCompatImageButton playButton;

	@NonNull
	public final AppCompatImageButton nextButton;

	@NonNull
	public final ConstraintLayout controlLayout;

	@NonNull
	public final TextView timeText;

	private ControlBarBinding(@NonNull ConstraintLayout rootView,
			@NonNull AppCompatImageButton playButton,
			@NonNull AppCompatImageButton nextButton,
			@NonNull ConstraintLayout controlLayout,
			@NonNull TextView timeText) {
		this.rootView = rootView;
		this.playButton = playButton;
		this.nextButton = nextButton;
		this.controlLayout = controlLayout;
		this.timeText = timeText;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ControlBarBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateAttached(inflater, null, false);
	}

	@NonNull
	public static ControlBarBinding inflateAttached(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Passing parent with attachToRoot false lets the inflater build layout params for parent
		// without attaching; attachment, when requested, happens next and then needs a non-null
		// parent.
		final View target = inflater.inflate(AppResources.LayoutIds.control_bar, parent, false);
		if (attachToParent)
			parent.addView(target);
		return bind(target);
	}

	@NonNull
	public static ControlBarBinding bind(@NonNull View target) {
		// Each lookup stores its id here first, so at the throw viewId names the first view
		// missing: with play_button found but next_button absent, the message names next_button.
		int viewId = 0;

		viewId = AppResources.ViewIds.play_button;
		final AppCompatImageButton playButton = ViewBindings.findChildViewById(target, viewId);
		if (playButton != null) {
			viewId = AppResources.ViewIds.next_button;
			final AppCompatImageButton nextButton = ViewBindings.findChildViewById(target, viewId);
			if (nextButton != null) {
				// The root view doubles as the control layout.
				final ConstraintLayout controlLayout = (ConstraintLayout) target;
				viewId = AppResources.ViewIds.time_text;
				final TextView timeText = ViewBindings.findChildViewById(target, viewId);
				if (timeText != null) {
					// Passing controlLayout twice makes getRoot() and the controlLayout field the
					// same object; a root that is not a ConstraintLayout fails the cast above with
					// ClassCastException.
					return new ControlBarBinding(controlLayout, playButton, nextButton, controlLayout, timeText);
				}
			}
		}

		throw new NullPointerException("Missing required view with ID: ".concat(target.getResources().getResourceName(viewId)));
	}
}

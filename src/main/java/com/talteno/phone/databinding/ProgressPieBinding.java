/*
 * Wraps the progress pie layout, whose root is itself a ProgressPieView, so binding needs no child
 * lookups. inflateAttached inflates the layout and optionally attaches it, and bind casts the
 * root.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.filippudak.ProgressPieView.ProgressPieView;
import com.talteno.phone.AppResources;

public final class ProgressPieBinding implements ViewBinding {
	@NonNull
	private final ProgressPieView rootView;

	private ProgressPieBinding(@NonNull ProgressPieView rootView) {
		this.rootView = rootView;
	}

	@Override
	@NonNull
	public ProgressPieView getRoot() {
		return rootView;
	}

	@NonNull
	public static ProgressPieBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateAttached(inflater, null, false);
	}

	@NonNull
	public static ProgressPieBinding inflateAttached(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		final View target = inflater.inflate(AppResources.LayoutIds.progress_pie, parent, false);
		if (attachToParent)
			parent.addView(target);
		return bind(target);
	}

	@NonNull
	public static ProgressPieBinding bind(@NonNull View target) {
		// Casting null succeeds in Java, so this check alone keeps a null root out of the binding;
		// a non-null root of another type fails the cast with ClassCastException.
		if (target == null)
			throw new NullPointerException("rootView");
		return new ProgressPieBinding((ProgressPieView) target);
	}
}

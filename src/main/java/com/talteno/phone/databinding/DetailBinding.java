/*
 * Wraps the detail layout: a ConstraintLayout root with four icons, a separate container, a header
 * text, seven value texts and a footer text. inflate and inflateAttached inflate the layout and
 * pass the root to bind. bind finds the fourteen children in a fixed order, stopping at the first
 * one absent, and either builds the binding or throws NullPointerException naming that view's id.
 * The root is kept as rootView and exposed through getRoot().
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.phone.AppResources;

public final class DetailBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final AppCompatImageView iconOne;

	@NonNull
	public final AppCompatImageView iconTwo;

	@NonNull
	public final AppCompatImageView iconThree;

	@NonNull
	public final AppCompatImageView iconFour;

	/**
	 * Found by the detail_container id under the root, so unlike controlLayout in
	 * ControlBarBinding it is never the root view itself.
	 */
	@NonNull
	public final ConstraintLayout container;

	@NonNull
	public final AppCompatTextView headerText;

	@NonNull
	public final TextView valueOne;

	@NonNull
	public final TextView valueTwo;

	@NonNull
	public final TextView valueThree;

	@NonNull
	public final TextView valueFour;

	@NonNull
	public final TextView valueFive;

	@NonNull
	public final TextView valueSix;

	@NonNull
	public final TextView valueSeven;

	@NonNull
	public final AppCompatTextView footerText;

	private DetailBinding(@NonNull ConstraintLayout rootView,
			@NonNull AppCompatImageView iconOne,
			@NonNull AppCompatImageView iconTwo,
			@NonNull AppCompatImageView iconThree,
			@NonNull AppCompatImageView iconFour,
			@NonNull ConstraintLayout container,
			@NonNull AppCompatTextView headerText,
			@NonNull TextView valueOne,
			@NonNull TextView valueTwo,
			@NonNull TextView valueThree,
			@NonNull TextView valueFour,
			@NonNull TextView valueFive,
			@NonNull TextView valueSix,
			@NonNull TextView valueSeven,
			@NonNull AppCompatTextView footerText) {
		this.rootView = rootView;
		this.iconOne = iconOne;
		this.iconTwo = iconTwo;
		this.iconThree = iconThree;
		this.iconFour = iconFour;
		this.container = container;
		this.headerText = headerText;
		this.valueOne = valueOne;
		this.valueTwo = valueTwo;
		this.valueThree = valueThree;
		this.valueFour = valueFour;
		this.valueFive = valueFive;
		this.valueSix = valueSix;
		this.valueSeven = valueSeven;
		this.footerText = footerText;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateAttached(inflater, null, false);
	}

	@NonNull
	public static DetailBinding inflateAttached(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is passed for layout params only; the view is added afterwards just when
		// attachToParent is true, and then parent must be non-null.
		final View target = inflater.inflate(AppResources.LayoutIds.detail, parent, false);
		if (attachToParent)
			parent.addView(target);
		return bind(target);
	}

	@NonNull
	public static DetailBinding bind(@NonNull View target) {
		// Every lookup assigns its id here before searching, so the message at the throw always
		// names the view whose lookup returned null, never this starting value.
		int viewId = 0;

		// Lookups run in field order and stop at the first null, so with icon_two and footer_text
		// both absent only icon_two is searched for and reported; footer_text is never looked up.
		viewId = AppResources.ViewIds.icon_one;
		final AppCompatImageView iconOne = ViewBindings.findChildViewById(target, viewId);
		if (iconOne != null) {
			viewId = AppResources.ViewIds.icon_two;
			final AppCompatImageView iconTwo = ViewBindings.findChildViewById(target, viewId);
			if (iconTwo != null) {
				viewId = AppResources.ViewIds.icon_three;
				final AppCompatImageView iconThree = ViewBindings.findChildViewById(target, viewId);
				if (iconThree != null) {
					viewId = AppResources.ViewIds.icon_four;
					final AppCompatImageView iconFour = ViewBindings.findChildViewById(target, viewId);
					if (iconFour != null) {
						viewId = AppResources.ViewIds.detail_container;
						final ConstraintLayout container = ViewBindings.findChildViewById(target, viewId);
						if (container != null) {
							viewId = AppResources.ViewIds.header_text;
							final AppCompatTextView headerText = ViewBindings.findChildViewById(target, viewId);
							if (headerText != null) {
								viewId = AppResources.ViewIds.value_one;
								final TextView valueOne = ViewBindings.findChildViewById(target, viewId);
								if (valueOne != null) {
									viewId = AppResources.ViewIds.value_two;
									final TextView valueTwo = ViewBindings.findChildViewById(target, viewId);
									if (valueTwo != null) {
										viewId = AppResources.ViewIds.value_three;
										final TextView valueThree = ViewBindings.findChildViewById(target, viewId);
										if (valueThree != null) {
											viewId = AppResources.ViewIds.value_four;
											final TextView valueFour = ViewBindings.findChildViewById(target, viewId);
											if (valueFour != null) {
												viewId = AppResources.ViewIds.value_five;
												final TextView valueFive = ViewBindings.findChildViewById(target, viewId);
												if (valueFive != null) {
													viewId = AppResources.ViewIds.value_six;
													final TextView valueSix = ViewBindings.findChildViewById(target, viewId);
													if (valueSix != null) {
														viewId = AppResources.ViewIds.value_seven;
														final TextView valueSeven = ViewBindings.findChildViewById(target, viewId);
														if (valueSeven != null) {
															viewId = AppResources.ViewIds.footer_text;
															final AppCompatTextView footerText = ViewBindings.findChildViewById(target, viewId);
															if (footerText != null) {
																// Reached only once all fourteen children were
																// found; the root is cast to ConstraintLayout, which
																// throws ClassCastException for another root type,
																// and is stored as rootView apart from container.
																return new DetailBinding((ConstraintLayout) target, iconOne, iconTwo, iconThree, iconFour, container, headerText, valueOne, valueTwo, valueThree, valueFour, valueFive, valueSix, valueSeven, footerText);
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// getResourceName throws Resources.NotFoundException when viewId has no resource entry,
		// and that exception then replaces the NullPointerException.
		throw new NullPointerException("Missing required view with ID: ".concat(target.getResources().getResourceName(viewId)));
	}
}

/*
 * Wraps the settings layout, a ConstraintLayout root holding buttons, nested layouts, a toolbar, a
 * SwitchButton and three texts. inflate and inflateAttached inflate the layout and pass the root
 * to bind. bind finds the fourteen children in a fixed order and stops at the first one absent,
 * throwing NullPointerException with that id's resource name. Otherwise it returns a binding whose
 * public fields hold each child, with the root exposed only through getRoot().
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.base.views.SwitchButton;
import com.talteno.phone.AppResources;

public final class SettingsBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final AppCompatButton actionButton;

	@NonNull
	public final ConstraintLayout headerLayout;

	@NonNull
	public final AppCompatImageButton backButton;

	@NonNull
	public final AppCompatImageButton menuButton;

	@NonNull
	public final AppCompatImageView avatarImage;

	@NonNull
	public final ConstraintLayout contentLayout;

	@NonNull
	public final ConstraintLayout footerLayout;

	@NonNull
	public final LinearLayoutCompat buttonBar;

	@NonNull
	public final ConstraintLayout switchContainer;

	@NonNull
	public final SwitchButton notificationSwitch;

	@NonNull
	public final Toolbar toolbar;

	@NonNull
	public final AppCompatTextView titleText;

	@NonNull
	public final AppCompatTextView subtitleText;

	@NonNull
	public final AppCompatTextView summaryText;

	private SettingsBinding(@NonNull ConstraintLayout rootView,
			@NonNull AppCompatButton actionButton,
			@NonNull ConstraintLayout headerLayout,
			@NonNull AppCompatImageButton backButton,
			@NonNull AppCompatImageButton menuButton,
			@NonNull AppCompatImageView avatarImage,
			@NonNull ConstraintLayout contentLayout,
			@NonNull ConstraintLayout footerLayout,
			@NonNull LinearLayoutCompat buttonBar,
			@NonNull ConstraintLayout switchContainer,
			@NonNull SwitchButton notificationSwitch,
			@NonNull Toolbar toolbar,
			@NonNull AppCompatTextView titleText,
			@NonNull AppCompatTextView subtitleText,
			@NonNull AppCompatTextView summaryText) {
		this.rootView = rootView;
		this.actionButton = actionButton;
		this.headerLayout = headerLayout;
		this.backButton = backButton;
		this.menuButton = menuButton;
		this.avatarImage = avatarImage;
		this.contentLayout = contentLayout;
		this.footerLayout = footerLayout;
		this.buttonBar = buttonBar;
		this.switchContainer = switchContainer;
		this.notificationSwitch = notificationSwitch;
		this.toolbar = toolbar;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.summaryText = summaryText;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateAttached(inflater, null, false);
	}

	@NonNull
	public static SettingsBinding inflateAttached(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is passed for layout params only; adding the view happens separately and only
		// when attachToParent is true, which then requires a non-null parent.
		final View target = inflater.inflate(AppResources.LayoutIds.settings, parent, false);
		if (attachToParent)
			parent.addView(target);
		return bind(target);
	}

	@NonNull
	public static SettingsBinding bind(@NonNull View target) {
		// Each lookup writes its id here first, so the throw names the view that was missing: with
		// action_button through avatar_image found and content_layout absent, the message names
		// content_layout.
		int viewId = 0;

		// Lookups follow the order of the constructor's parameters and stop at the first null, so
		// only the first missing view is ever reported, however many are absent.
		viewId = AppResources.ViewIds.action_button;
		final AppCompatButton actionButton = ViewBindings.findChildViewById(target, viewId);
		if (actionButton != null) {
			viewId = AppResources.ViewIds.header_layout;
			final ConstraintLayout headerLayout = ViewBindings.findChildViewById(target, viewId);
			if (headerLayout != null) {
				viewId = AppResources.ViewIds.back_button;
				final AppCompatImageButton backButton = ViewBindings.findChildViewById(target, viewId);
				if (backButton != null) {
					viewId = AppResources.ViewIds.menu_button;
					final AppCompatImageButton menuButton = ViewBindings.findChildViewById(target, viewId);
					if (menuButton != null) {
						viewId = AppResources.ViewIds.avatar_image;
						final AppCompatImageView avatarImage = ViewBindings.findChildViewById(target, viewId);
						if (avatarImage != null) {
							viewId = AppResources.ViewIds.content_layout;
							final ConstraintLayout contentLayout = ViewBindings.findChildViewById(target, viewId);
							if (contentLayout != null) {
								viewId = AppResources.ViewIds.footer_layout;
								final ConstraintLayout footerLayout = ViewBindings.findChildViewById(target, viewId);
								if (footerLayout != null) {
									viewId = AppResources.ViewIds.button_bar;
									final LinearLayoutCompat buttonBar = ViewBindings.findChildViewById(target, viewId);
									if (buttonBar != null) {
										viewId = AppResources.ViewIds.switch_container;
										final ConstraintLayout switchContainer = ViewBindings.findChildViewById(target, viewId);
										if (switchContainer != null) {
											viewId = AppResources.ViewIds.notification_switch;
											// findChildViewById infers its return type from this
											// variable, so a view of another class under
											// notification_switch fails here with
											// ClassCastException rather than returning null.
											final SwitchButton notificationSwitch = ViewBindings.findChildViewById(target, viewId);
											if (notificationSwitch != null) {
												viewId = AppResources.ViewIds.toolbar;
												final Toolbar toolbar = ViewBindings.findChildViewById(target, viewId);
												if (toolbar != null) {
													// The title and subtitle are found by
													// settings_title_text and settings_subtitle_text,
													// not by the title_text and subtitle_text ids that
													// RelativeTextBinding3 uses.
													viewId = AppResources.ViewIds.settings_title_text;
													final AppCompatTextView titleText = ViewBindings.findChildViewById(target, viewId);
													if (titleText != null) {
														viewId = AppResources.ViewIds.settings_subtitle_text;
														final AppCompatTextView subtitleText = ViewBindings.findChildViewById(target, viewId);
														if (subtitleText != null) {
															viewId = AppResources.ViewIds.summary_text;
															final AppCompatTextView summaryText = ViewBindings.findChildViewById(target, viewId);
															if (summaryText != null) {
																// Reached only when all fourteen children were
																// found; the root must be a ConstraintLayout or this
																// cast throws ClassCastException.
																return new SettingsBinding((ConstraintLayout) target, actionButton, headerLayout, backButton, menuButton, avatarImage, contentLayout, footerLayout, buttonBar, switchContainer, notificationSwitch, toolbar, titleText, subtitleText, summaryText);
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

		// getResourceName throws Resources.NotFoundException if viewId has no resource entry, and
		// that exception then replaces the NullPointerException.
		throw new NullPointerException("Missing required view with ID: ".concat(target.getResources().getResourceName(viewId)));
	}
}

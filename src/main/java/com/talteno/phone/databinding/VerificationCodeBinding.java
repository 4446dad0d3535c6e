/*
 * Gives typed access to the activity_verification_code layout: a ConstraintLayout root with an
 * AppCompatButton, a Toolbar, an LwkTimerButton, a TextView and a VerificationCodeView. The
 * inflate overloads build the tree and delegate to bind. bind resolves the five children in field
 * order and throws on the first one missing, so every field of a returned holder is non-null. The
 * holder stores references only, and wiring listeners or text is left to its users.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.base.views.LwkTimerButton;
import com.talteno.base.views.VerificationCodeView;
import com.talteno.phone.R;

public final class VerificationCodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * An AppCompatButton, so the view under btn_verification must be of that class for bind's cast
     * to pass.
     */
    @NonNull
    public final AppCompatButton btnVerification;

    /**
     * This is the androidx Toolbar, so a platform Toolbar under this id would fail the cast in
     * bind.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LwkTimerButton timerButton;

    @NonNull
    public final TextView tvEmailForVerification;

    @NonNull
    public final VerificationCodeView verificationCodeView;

    /**
     * Private so instances come only from bind, after all five views have been found.
     */
    private VerificationCodeBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnVerification,
            @NonNull Toolbar toolbar,
            @NonNull LwkTimerButton timerButton,
            @NonNull TextView tvEmailForVerification,
            @NonNull VerificationCodeView verificationCodeView
    ) {
        this.rootView = rootView;
        this.btnVerification = btnVerification;
        this.toolbar = toolbar;
        this.timerButton = timerButton;
        this.tvEmailForVerification = tvEmailForVerification;
        this.verificationCodeView = verificationCodeView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VerificationCodeBinding bind(@NonNull View rootView) {
        // Lookups run in field order and search below the root. The first missing id stops bind
        // with a NullPointerException naming that resource.
        AppCompatButton btnVerification = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.btn_verification);
        if (btnVerification == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            rootView.getResources().getResourceName(R.id.btn_verification)
                    )
            );
        }

        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            rootView.getResources().getResourceName(R.id.toolbar)
                    )
            );
        }

        // Custom view class; the cast requires the layout to declare this type or a subclass under
        // timer_button.
        LwkTimerButton timerButton = (LwkTimerButton) ViewBindings.findChildViewById(rootView, R.id.timer_button);
        if (timerButton == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            rootView.getResources().getResourceName(R.id.timer_button)
                    )
            );
        }

        TextView tvEmailForVerification = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_email_for_verification);
        if (tvEmailForVerification == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            rootView.getResources().getResourceName(R.id.tv_email_for_verification)
                    )
            );
        }

        VerificationCodeView verificationCodeView = (VerificationCodeView) ViewBindings.findChildViewById(rootView, R.id.verification_code_view);
        if (verificationCodeView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            rootView.getResources().getResourceName(R.id.verification_code_view)
                    )
            );
        }

        // The root cast runs last, so a root that is not a ConstraintLayout is reported only after
        // all five children are found.
        return new VerificationCodeBinding((ConstraintLayout) rootView, btnVerification, toolbar, timerButton,
                tvEmailForVerification, verificationCodeView);
    }

    @NonNull
    public static VerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without a parent, so the root gets no layout params from its XML
        // attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerificationCodeBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        // Parent is used for layout params only. Attaching is done by hand below, so attachToRoot
        // true requires a non-null root.
        View view = inflater.inflate(R.layout.activity_verification_code, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}

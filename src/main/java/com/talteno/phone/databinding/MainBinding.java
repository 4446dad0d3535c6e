/*
 * Gives typed access to the main screen layout: nine LinearLayoutCompat sections, a toolbar, two
 * header TextViews and a ViewPager under a ConstraintLayout root. Both inflate overloads pass the
 * inflated root to bind, which looks up each child by id in a fixed order. The binding is built
 * only when all of them were found; the first missing one aborts with a NullPointerException
 * naming its id. The contentLayout field is not looked up but is the root itself, so it and
 * getRoot return the same object.
 */
package com.talteno.phone.databinding;

public final class MainBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Set from the rootView given to bind; contentLayout refers to this same view.
     */
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    /**
     * section1 to section9 each hold the child found under the ViewIds entry of the same name.
     */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat section1;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat section2;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat section3;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat section4;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat section5;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat section6;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat section7;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat section8;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat section9;

    /**
     * Not a child view: bind fills it by casting rootView, so this field always equals root and
     * needs no separate lookup.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Bound from the headerTitleText id, while subtitleText below is bound from
     * headerSubtitleText.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;

    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;

    @androidx.annotation.NonNull
    public final androidx.viewpager.widget.ViewPager pager;

    /**
     * Private; bind is the only caller and passes fifteen non-null arguments, with the root
     * appearing twice, once as rootView and once as contentLayout.
     */
    private MainBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat section1,
                        @androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat section2,
                        @androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat section3,
                        @androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat section4,
                        @androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat section5,
                        @androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat section6,
                        @androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat section7,
                        @androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat section8,
                        @androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat section9,
                        @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout contentLayout,
                        @androidx.annotation.NonNull androidx.appcompat.widget.Toolbar toolbar,
                        @androidx.annotation.NonNull android.widget.TextView titleText,
                        @androidx.annotation.NonNull android.widget.TextView subtitleText,
                        @androidx.annotation.NonNull androidx.viewpager.widget.ViewPager pager) {
        this.root = rootView;
        this.section1 = section1;
        this.section2 = section2;
        this.section3 = section3;
        this.section4 = section4;
        this.section5 = section5;
        this.section6 = section6;
        this.section7 = section7;
        this.section8 = section8;
        this.section9 = section9;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.pager = pager;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static MainBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static MainBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate only uses parent for layout params; addView attaches
        // afterwards when asked, which requires parent to be non-null.
        android.view.View root = inflater.inflate(com.talteno.phone.AppResources.LayoutIds.main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static MainBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Lookups run section1 through section9, then toolbar, headerTitleText,
            // headerSubtitleText and viewPager; the first null in this order decides the reported
            // id, so with section4 and the pager both missing the message names section4.
            id = com.talteno.phone.AppResources.ViewIds.section1;
            androidx.appcompat.widget.LinearLayoutCompat section1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (section1 == null) {
                break missingId;
            }

            id = com.talteno.phone.AppResources.ViewIds.section2;
            androidx.appcompat.widget.LinearLayoutCompat section2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (section2 == null) {
                break missingId;
            }

            id = com.talteno.phone.AppResources.ViewIds.section3;
            androidx.appcompat.widget.LinearLayoutCompat section3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (section3 == null) {
                break missingId;
            }

            id = com.talteno.phone.AppResources.ViewIds.section4;
            androidx.appcompat.widget.LinearLayoutCompat section4 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (section4 == null) {
                break missingId;
            }

            id = com.talteno.phone.AppResources.ViewIds.section5;
            androidx.appcompat.widget.LinearLayoutCompat section5 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (section5 == null) {
                break missingId;
            }

            id = com.talteno.phone.AppResources.ViewIds.section6;
            androidx.appcompat.widget.LinearLayoutCompat section6 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (section6 == null) {
                break missingId;
            }

            id = com.talteno.phone.AppResources.ViewIds.section7;
            androidx.appcompat.widget.LinearLayoutCompat section7 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (section7 == null) {
                break missingId;
            }

            id = com.talteno.phone.AppResources.ViewIds.section8;
            androidx.appcompat.widget.LinearLayoutCompat section8 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (section8 == null) {
                break missingId;
            }

            id = com.talteno.phone.AppResources.ViewIds.section9;
            androidx.appcompat.widget.LinearLayoutCompat section9 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (section9 == null) {
                break missingId;
            }

            // The root is cast here, between the section lookups and the toolbar lookup, so a root
            // that is not a ConstraintLayout throws ClassCastException as soon as all nine
            // sections are found, even if the toolbar or pager is also missing.
            androidx.constraintlayout.widget.ConstraintLayout contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

            id = com.talteno.phone.AppResources.ViewIds.toolbar;
            androidx.appcompat.widget.Toolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = com.talteno.phone.AppResources.ViewIds.headerTitleText;
            android.widget.TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = com.talteno.phone.AppResources.ViewIds.headerSubtitleText;
            android.widget.TextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = com.talteno.phone.AppResources.ViewIds.viewPager;
            // The pager is the last lookup, so it is searched only after every section, the
            // toolbar and both header texts have been found.
            androidx.viewpager.widget.ViewPager pager = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned views; this second cast of rootView
            // cannot fail, because the same cast already succeeded above.
            return new MainBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, section1,
                    section2, section3, section4, section5, section6, section7, section8, section9,
                    contentLayout, toolbar, titleText, subtitleText, pager);
        }
        // id still holds the value set just before the failed lookup, so getResourceName turns the
        // numeric id into the resource name shown in the message; a missing viewPager, for
        // example, is reported by its resource name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

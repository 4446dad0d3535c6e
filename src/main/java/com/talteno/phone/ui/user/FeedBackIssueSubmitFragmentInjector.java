/*
 * Declares the Hilt entry point, installed in the fragment component, through which
 * FeedBackIssueSubmitFragment receives its injected fields when it attaches.
 */
package com.talteno.phone.ui.user;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FeedBackIssueSubmitFragment.class
)
@GeneratedEntryPoint
public interface FeedBackIssueSubmitFragmentInjector {

    void injectFeedBackIssueSubmitFragment(FeedBackIssueSubmitFragment fragment);
}

/*
 * Links the end of the thank-you animation to the exit navigation. When the animator finishes, it
 * launches ExitNavigationAction in the activity's lifecycle scope; its other callbacks only
 * null-check their argument.
 */
package com.video.downloader.snapx.ui.exit;

import android.animation.Animator;

import app.exit.ExitNavigationAction;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ExitAnimatorListener implements Animator.AnimatorListener {

    public final ExitActivity activity;

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        Objects.requireNonNull(activity);
        // launchWhenCreated holds the action until the lifecycle is at least CREATED. Android also
        // calls onAnimationEnd after a cancel, so a cancelled animation still navigates.
        LifecycleOwnerKt.getLifecycleScope(activity).launchWhenCreated(new ExitNavigationAction(activity, null));
    }

    public ExitAnimatorListener(ExitActivity exitActivity) {
        this.activity = exitActivity;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }
}

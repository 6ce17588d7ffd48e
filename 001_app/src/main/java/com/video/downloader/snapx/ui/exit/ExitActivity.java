/*
 * Shows the exit screen and slides the thank_you view down over one second, after which
 * ExitAnimatorListener starts the exit navigation. onCreate hands a ThankYouAnimation coroutine
 * body to launchAndRepeatOnLifecycleStarted, and that body builds and starts the animator. The
 * coroutine reads views and resources through the enclosing activity, so it must run after the
 * layout passed to the constructor has been inflated.
 */
package com.video.downloader.snapx.ui.exit;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.common.ActivityExtKt;
import util.Dimensions;

import com.snaptik5.videodownloader.nologo.R;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class ExitActivity extends AppCompatActivity {

    public ExitActivity() {
        // Passing the layout id lets AppCompatActivity inflate activity_exit during
        // super.onCreate, so findViewById in the coroutine body finds thank_you without a
        // setContentView call.
        super(R.layout.activity_exit);
    }

    final class ThankYouAnimation extends SuspendLambda implements Function2<Object, Object, Object> {

        public ThankYouAnimation(Continuation<? super ThankYouAnimation> continuation) {
            super(2, (Continuation) continuation);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // The body has no suspension point, so one invokeSuspend call runs it to the end;
            // throwOnFailure rethrows if the coroutine was resumed with a failure.
            ResultKt.throwOnFailure(result);
            View thankYouView = ExitActivity.this.findViewById(R.id.thank_you);
            ExitActivity activity = ExitActivity.this;
            Intrinsics.checkNotNullParameter(activity, "<this>");
            // Given one value, ObjectAnimator animates from the view's current translationY to
            // that end value. For example, a 2000-pixel-tall display and a dpToPx result of 300
            // give 1000 - 150 = 850 pixels.
            ObjectAnimator animator = ObjectAnimator.ofFloat(
                    thankYouView,
                    "translationY",
                    new float[]{activity.getResources().getDisplayMetrics().heightPixels / 2 - Dimensions.dpToPx(ExitActivity.this, 100) / 2}
            );
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(1000L);
            animator.addListener(new ExitAnimatorListener(ExitActivity.this));
            animator.start();
            return Unit.INSTANCE;
        }

        @Override
        public final Object invoke(Object scope, Object completion) {
            return ((ThankYouAnimation) (Continuation) create((CoroutineScope) scope, (Continuation<? super Unit>) (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
            // Each launch gets a fresh instance; as an inner class, it keeps the same enclosing
            // activity.
            return (Continuation<Unit>) (Continuation) new ThankYouAnimation((Continuation) continuation);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityExtKt.launchAndRepeatOnLifecycleStarted(this, new ThankYouAnimation(null));
    }
}

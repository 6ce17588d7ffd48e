/* Stand-in for Google Mobile Ads (play-services-ads, not served): not an SDK class; how the stand-in's
 * full-screen ads (interstitial, rewarded, app-open) run their callbacks when shown. */
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Supplier;

public final class StandInShow {
    /** The ads whose show has been asked for: each ad is shown at most once. */
    private static final Set<Object> used = Collections.newSetFromMap(new WeakHashMap<>());

    private StandInShow() {
    }

    /**
     * Posts to the main thread the shown and impression callbacks, then the given events (a reward), then the
     * dismissed callback, each once the one before has run, to the callback the ad holds at that time. An ad
     * asked to show a second time, or on an activity that is finishing or destroyed, fails to show instead.
     */
    public static void show(Object ad, Activity activity, Supplier<FullScreenContentCallback> callback, Runnable... beforeDismissal) {
        List<Runnable> events = new ArrayList<>();
        if (!used.add(ad) || activity.isFinishing() || activity.isDestroyed()) {
            AdError error = new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, "The ad was shown already, or its activity is gone.", MobileAds.ERROR_DOMAIN);
            events.add(() -> orNone(callback.get()).onAdFailedToShowFullScreenContent(error));
        } else {
            events.add(() -> orNone(callback.get()).onAdShowedFullScreenContent());
            events.add(() -> orNone(callback.get()).onAdImpression());
            events.addAll(Arrays.asList(beforeDismissal));
            events.add(() -> orNone(callback.get()).onAdDismissedFullScreenContent());
        }
        post(new Handler(Looper.getMainLooper()), events, 0);
    }

    private static FullScreenContentCallback orNone(FullScreenContentCallback callback) {
        return callback != null ? callback : new FullScreenContentCallback() {
        };
    }

    private static void post(Handler handler, List<Runnable> events, int next) {
        if (next < events.size()) {
            handler.post(() -> {
                events.get(next).run();
                post(handler, events, next + 1);
            });
        }
    }
}

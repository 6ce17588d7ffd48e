/*
 * Bridges Mobile Ads SDK initialization into a Kotlin coroutine: the status argument is ignored,
 * and the stored continuation is resumed with Unit.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

// Resumes the suspended caller once the callback fires.
public final class AdEventForwarder implements OnInitializationCompleteListener {
    public final Continuation<Unit> continuation;

    public AdEventForwarder(Continuation<Unit> continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        // The status is never examined, so every completion resumes the caller the same way.
        this.continuation.resumeWith(Unit.INSTANCE);
    }
}

/*
 * Turns a text result into a parsed URL. invoke casts its argument to String and asks the
 * fragment's copiedUrlController for a URL inside it. When one is found, it passes that URL to
 * parseUrl with false, where onUrlEntered passes true. It backs the DOWNLOAD_VIDEO_REQUEST result
 * listener that onRecommendationVideoClicked registers.
 */
package app.home;

import com.video.downloader.snapx.common.CopiedUrlController;
import com.video.downloader.snapx.ui.home.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DownloadVideoRequestHandler extends Lambda implements Function1 {
    public final HomeFragment fragment;

    public DownloadVideoRequestHandler(HomeFragment homeFragment) {
        super(1);
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "it");
        CopiedUrlController copiedUrlController = this.fragment.copiedUrlController;
        // An uninitialized controller throws here; the call is not skipped.
        if (copiedUrlController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("copiedUrlController");
            throw null;
        }
        String url = copiedUrlController.extractUrl(str);
        if (url != null) {
            this.fragment.getHomeViewModel().parseUrl(url, false);
        }
        return Unit.INSTANCE;
    }
}

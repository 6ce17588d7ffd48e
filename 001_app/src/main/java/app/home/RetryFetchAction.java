/*
 * Defers a retry as a no-argument function. invoke asks the fragment's view model to fetch media
 * info again for the held urlInfo, the same call onRetryClicked makes, and does nothing when
 * urlInfo is null.
 */
package app.home;

import com.video.downloader.snapx.domain.model.UrlInfo;
import com.video.downloader.snapx.ui.home.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RetryFetchAction extends Lambda implements Function0 {
    public final UrlInfo urlInfo;
    public final HomeFragment fragment;

    public RetryFetchAction(UrlInfo urlInfo, HomeFragment homeFragment) {
        super(0);
        this.urlInfo = urlInfo;
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke() {
        UrlInfo urlInfo = this.urlInfo;
        if (urlInfo != null) {
            this.fragment.getHomeViewModel().fetchMediaInfo(urlInfo);
        }
        return Unit.INSTANCE;
    }
}

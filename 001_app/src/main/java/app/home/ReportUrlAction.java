/*
 * Defers sharing an item's URL as a no-argument function. invoke passes the URL from urlInfo to
 * UrlUtils.shareUrl through the fragment's context, and does nothing when the fragment has no
 * context.
 */
package app.home;

import android.content.Context;
import android.content.ContextWrapper;

import com.video.downloader.snapx.domain.model.UrlInfo;
import com.video.downloader.snapx.ui.home.HomeFragment;

import app.common.UrlUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReportUrlAction extends Lambda implements Function0 {
    public final UrlInfo urlInfo;
    public final HomeFragment fragment;

    public ReportUrlAction(UrlInfo urlInfo, HomeFragment homeFragment) {
        super(0);
        this.fragment = homeFragment;
        this.urlInfo = urlInfo;
    }

    @Override
    public final Object invoke() {
        Context context = this.fragment.getContext();
        if (context != null) {
            UrlInfo urlInfo = this.urlInfo;
            // A null urlInfo passes a null URL on, and the context must be a ContextWrapper or the
            // cast throws.
            UrlUtils.shareUrl((ContextWrapper) context, urlInfo != null ? urlInfo.getUrl() : null);
        }
        return Unit.INSTANCE;
    }
}

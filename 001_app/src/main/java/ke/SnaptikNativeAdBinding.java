/*
 * View binding for the native ad layout. inflate builds the layout and passes its root to bind,
 * which looks up nine required child views in order and keeps them as final fields for callers to
 * fill. If any is missing, bind stops at the first absent one and throws, naming that view's
 * resource.
 */
package ke;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.snaptik5.videodownloader.nologo.R;

public final class SnaptikNativeAdBinding implements ViewBinding {
    /**
     * The layout's root, cast to FrameLayout in bind and returned by getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MediaView adMedia;

    @NonNull
    public final NativeAdView adView;

    @NonNull
    public final Button btnAction;

    @NonNull
    public final ImageView imvIcon;

    @NonNull
    public final TextView tvAdvertiser;

    @NonNull
    public final TextView tvBody;

    @NonNull
    public final TextView tvHeadline;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvStore;

    /**
     * Private: instances come only from bind, after every child view has been found.
     */
    private SnaptikNativeAdBinding(@NonNull FrameLayout rootView, @NonNull MediaView adMedia, @NonNull NativeAdView adView, @NonNull Button btnAction, @NonNull ImageView imvIcon, @NonNull TextView tvAdvertiser, @NonNull TextView tvBody, @NonNull TextView tvHeadline, @NonNull TextView tvPrice, @NonNull TextView tvStore) {
        this.rootView = rootView;
        this.adMedia = adMedia;
        this.adView = adView;
        this.btnAction = btnAction;
        this.imvIcon = imvIcon;
        this.tvAdvertiser = tvAdvertiser;
        this.tvBody = tvBody;
        this.tvHeadline = tvHeadline;
        this.tvPrice = tvPrice;
        this.tvStore = tvStore;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SnaptikNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SnaptikNativeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated unattached; attaching, if asked for, is done by hand on the next lines.
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.snaptik_native_ad_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SnaptikNativeAdBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so that when a lookup fails it names the view that was
        // missing.
        int id;
        // A break leaves this block with id still set to the failed lookup. For example, if
        // btn_action is absent, the lookups of ad_media and ad_view succeed, id is
        // R.id.btn_action, and the checks after it are skipped.
        missingId: {
            id = R.id.ad_media;
            MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
            if (adMedia == null) {
                break missingId;
            }

            id = R.id.ad_view;
            NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.btn_action;
            Button btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.imv_icon;
            ImageView imvIcon = ViewBindings.findChildViewById(rootView, id);
            if (imvIcon == null) {
                break missingId;
            }

            id = R.id.tv_advertiser;
            TextView tvAdvertiser = ViewBindings.findChildViewById(rootView, id);
            if (tvAdvertiser == null) {
                break missingId;
            }

            id = R.id.tv_body;
            TextView tvBody = ViewBindings.findChildViewById(rootView, id);
            if (tvBody == null) {
                break missingId;
            }

            id = R.id.tv_headline;
            TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
            if (tvHeadline == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_store;
            TextView tvStore = ViewBindings.findChildViewById(rootView, id);
            if (tvStore == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned views. The root must itself be a
            // FrameLayout, or the cast throws.
            return new SnaptikNativeAdBinding((FrameLayout) rootView, adMedia, adView, btnAction, imvIcon, tvAdvertiser, tvBody, tvHeadline, tvPrice, tvStore);
        }
        // getResourceName gives the full package:id/name form, so the message shows which id was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

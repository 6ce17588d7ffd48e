/*
 * Binds the dialog_fragment_claim_point layout, exposing its close icon, texts, point and ad icons
 * and the watch_ads container as typed fields. Callers either inflate through one of the two
 * overloads or call bind on an existing root. Both paths end in bind, which checks eight child IDs
 * in a fixed order and throws if any is absent, so a returned binding never holds a null view. The
 * root is kept privately and exposed through getRoot as a LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.snaptik5.videodownloader.nologo.R;

public final class DialogClaimPointBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView des;

    @NonNull
    public final ImageView icPoint;

    @NonNull
    public final ImageView iconAds;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final ConstraintLayout watchAds;

    @NonNull
    public final TextView watchAdsText;

    /**
     * Private, so instances come only from bind, which has already confirmed that every argument
     * is present.
     */
    private DialogClaimPointBinding(@NonNull LinearLayout rootView, @NonNull ImageView close, @NonNull TextView des, @NonNull ImageView icPoint, @NonNull ImageView iconAds, @NonNull TextView subtitle, @NonNull TextView title, @NonNull ConstraintLayout watchAds, @NonNull TextView watchAdsText) {
        this.rootView = rootView;
        this.close = close;
        this.des = des;
        this.icPoint = icPoint;
        this.iconAds = iconAds;
        this.subtitle = subtitle;
        this.title = title;
        this.watchAds = watchAds;
        this.watchAdsText = watchAdsText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogClaimPointBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, leaving the caller to add getRoot to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogClaimPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated without attaching even when attachToParent is true, so the addView
        // below is the only place the root joins parent.
        View root = inflater.inflate(R.layout.dialog_fragment_claim_point, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogClaimPointBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup below is narrowed to its declared type. If a view with the ID exists but is
        // of another class, the assignment throws ClassCastException instead of yielding null.
        missingId: {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.des;
            TextView des = ViewBindings.findChildViewById(rootView, id);
            if (des == null) {
                break missingId;
            }

            id = R.id.ic_point;
            ImageView icPoint = ViewBindings.findChildViewById(rootView, id);
            if (icPoint == null) {
                break missingId;
            }

            id = R.id.icon_ads;
            ImageView iconAds = ViewBindings.findChildViewById(rootView, id);
            if (iconAds == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.watch_ads;
            ConstraintLayout watchAds = ViewBindings.findChildViewById(rootView, id);
            if (watchAds == null) {
                break missingId;
            }

            id = R.id.watch_ads_text;
            TextView watchAdsText = ViewBindings.findChildViewById(rootView, id);
            if (watchAdsText == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed. The root cast requires the layout to
            // start with a LinearLayout.
            return new DialogClaimPointBinding((LinearLayout) rootView, close, des, icPoint, iconAds, subtitle, title, watchAds, watchAdsText);
        }
        // If watch_ads_text were the only missing view, id would equal R.id.watch_ads_text here,
        // and the message would end with its resource name, of the form package:id/watch_ads_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

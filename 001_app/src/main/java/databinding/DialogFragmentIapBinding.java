/*
 * Binds the dialog_fragment_iap layout, giving typed access to the buy button text, the close icon
 * and an IapPackageSelectionView. Inflation and binding are split. inflate creates the tree and
 * optionally attaches it. bind then resolves buy_pro, close and packages_view in that order and
 * throws on the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.snaptik5.videodownloader.nologo.R;
import com.video.downloader.snapx.ui.customview.IapPackageSelectionView;

public final class DialogFragmentIapBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView buyPro;

    @NonNull
    public final ImageView close;

    @NonNull
    public final IapPackageSelectionView packagesView;

    /**
     * Called only from bind after all three views are resolved, so none of the arguments can be
     * null.
     */
    private DialogFragmentIapBinding(@NonNull LinearLayout rootView, @NonNull TextView buyPro, @NonNull ImageView close,
            @NonNull IapPackageSelectionView packagesView) {
        this.rootView = rootView;
        this.buyPro = buyPro;
        this.close = close;
        this.packagesView = packagesView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentIapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentIapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used here only for layout params; attachment is handled separately below.
        View root = inflater.inflate(R.layout.dialog_fragment_iap, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentIapBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.buy_pro;
            TextView buyPro = ViewBindings.findChildViewById(rootView, id);
            if (buyPro == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.packages_view;
            // The view class declared in the layout for this ID must be IapPackageSelectionView or
            // a subclass, or this assignment fails.
            IapPackageSelectionView packagesView = ViewBindings.findChildViewById(rootView, id);
            if (packagesView == null) {
                break missingId;
            }

            return new DialogFragmentIapBinding((LinearLayout) rootView, buyPro, close, packagesView);
        }
        // Only the missing-view path reaches this line. id holds whichever lookup broke out, for
        // example R.id.close when buy_pro exists but close does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

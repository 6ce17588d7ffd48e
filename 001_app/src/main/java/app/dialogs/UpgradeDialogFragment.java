/*
 * Dialog offering a download action and an upgrade action. onCreateView inflates a LinearLayout
 * root and binds the two button rows, and onStart sizes the window. onViewCreated attaches a
 * HomeClickListener and a MultiClickListener, both with kind 0, which run onDownload or onUpgrade
 * on this fragment and then dismiss it. The actions live only in final fields set by the
 * constructor.
 */
package app.dialogs;

import util.Dimensions;
import androidx.viewbinding.ViewBindings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import app.home.ShowIapDialogAction;
import app.home.ContinueDownloadAction;

import com.snaptik5.videodownloader.nologo.R;

import databinding.DialogFragmentDownloadOrUpgradeBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Both actions are supplied through the constructor. Each button runs its action and then calls
 * dismiss().
 */
public final class UpgradeDialogFragment extends DialogFragment {

    /**
     * Filled from a ContinueDownloadAction and run by the download button.
     */
    public final kotlin.jvm.functions.Function0<Unit> onDownload;
    /**
     * Filled from a ShowIapDialogAction and run by the upgrade button.
     */
    public final kotlin.jvm.functions.Function0<Unit> onUpgrade;

    /**
     * Stored as Function0 so the listeners can call invoke() without knowing the concrete action
     * types.
     */
    public UpgradeDialogFragment(ContinueDownloadAction onDownload, ShowIapDialogAction onUpgrade) {
        this.onDownload=onDownload;
        this.onUpgrade=onUpgrade;
    }

    /**
     * Set by onCreateView only after both buttons are found; onViewCreated requires it to be
     * non-null.
     */
    public DialogFragmentDownloadOrUpgradeBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(R.layout.dialog_fragment_download_or_upgrade, viewGroup, false);
        int id;
        // The cast runs before any lookup, so a root that isn't a LinearLayout fails with
        // ClassCastException before the missing-view check.
        LinearLayout linearLayout= (LinearLayout) rootView;
        // id records the lookup in progress; if R.id.upgrade_pro is absent, id is still
        // R.id.upgrade_pro when the nested ifs fall through to the throw.
        id = R.id.download_video_and_view_ads;
        LinearLayout downloadButton = ViewBindings.findChildViewById(rootView, R.id.download_video_and_view_ads);
        if (downloadButton != null) {
            id = R.id.upgrade_pro;
            LinearLayout upgradeButton = ViewBindings.findChildViewById(rootView, R.id.upgrade_pro);
            if (upgradeButton != null) {
                binding = new DialogFragmentDownloadOrUpgradeBinding(linearLayout, downloadButton, upgradeButton);
                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.root");
                return linearLayout;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Screen width minus a 32dp margin, height wraps the content.
        int width = getResources().getDisplayMetrics().widthPixels - Dimensions.dpToPx(requireContext(), 32);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle only affects a dialog created afterwards, and onCreate runs before the dialog
        // is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransparentDialog);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        DialogFragmentDownloadOrUpgradeBinding localBinding = binding;
        Intrinsics.checkNotNull(localBinding);
        // Kind 0 makes HomeClickListener treat this as an UpgradeDialogFragment and run
        // onDownload.
        localBinding.downloadVideoAndViewAds.setOnClickListener(new HomeClickListener(0, this));

        DialogFragmentDownloadOrUpgradeBinding localBinding1 = binding;
        Intrinsics.checkNotNull(localBinding1);
        // Kind 0 makes MultiClickListener run onUpgrade on this fragment and then dismiss it.
        localBinding1.upgradePro.setOnClickListener(new MultiClickListener(0, this));
    }

}

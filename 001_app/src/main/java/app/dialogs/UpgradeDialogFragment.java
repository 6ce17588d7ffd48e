package app.dialogs;

import aa.v0_2;
import aa.y;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.fragment.app.n_2;

import app.home.ShowInfoDialogAction;
import app.home.ShowQualityDialogAction;

import com.snaptik5.videodownloader.nologo.R;

import databinding.DialogFragmentDownloadOrUpgradeBinding;
import fg.j_2;
import sf.i_2;

/**
 * Both actions are supplied through the constructor. Each button runs its action and then calls
 * X().
 */
public final class UpgradeDialogFragment extends n_2 {
    public static final int REQUEST_CODE = 0;

    /**
     * Filled from a ShowInfoDialogAction and run by the download button.
     */
    public final eg.a_2<i_2> onDownload;
    /**
     * Filled from a ShowQualityDialogAction and run by the upgrade button.
     */
    public final eg.a_2<i_2> onUpgrade;

    public UpgradeDialogFragment(ShowInfoDialogAction onDownload, ShowQualityDialogAction onUpgrade) {
        this.onDownload=onDownload;
        this.onUpgrade=onUpgrade;
    }

    public DialogFragmentDownloadOrUpgradeBinding binding;

    @Override
    public final View E(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        j_2.f(inflater, "inflater");
        View rootView = inflater.inflate(R.layout.dialog_fragment_download_or_upgrade, viewGroup, false);
        int id;
        // The root is cast before any lookup, so a wrong root type throws ClassCastException
        // rather than the missing-view exception.
        LinearLayout linearLayout= (LinearLayout) rootView;
        // id is updated before each lookup so the exception names the view that was missing.
        id = R.id.download_video_and_view_ads;
        LinearLayout downloadButton = (LinearLayout) y.b(rootView, R.id.download_video_and_view_ads);
        if (downloadButton != null) {
            id = R.id.upgrade_pro;
            LinearLayout upgradeButton = (LinearLayout) y.b(rootView, R.id.upgrade_pro);
            if (upgradeButton != null) {
                binding = new DialogFragmentDownloadOrUpgradeBinding(linearLayout, downloadButton, upgradeButton);
                j_2.e(linearLayout, "binding.root");
                return linearLayout;
            }
        }
        // Reached only when one of the two buttons is absent from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void N() {
        super.N();
        // Screen width minus a 32dp margin, height wraps the content.
        int width = n().getDisplayMetrics().widthPixels - v0_2.i(T(), 32);
        Dialog dialog = H0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(width, -2);
            }
        }
    }

    @Override
    public final void D(Bundle bundle) {
        super.D(bundle);
        b0(R.style.TransparentDialog);
    }

    @Override
    public final void P(View view) {
        j_2.f(view, "view");
        DialogFragmentDownloadOrUpgradeBinding localBinding = binding;
        j_2.c(localBinding);
        // Kind 0 is the HomeClickListener branch that casts target to UpgradeDialogFragment.
        localBinding.downloadVideoAndViewAds.setOnClickListener(new HomeClickListener(0, this));

        DialogFragmentDownloadOrUpgradeBinding localBinding1 = binding;
        j_2.c(localBinding1);
        // Kind 0 is the MultiClickListener branch that casts target to UpgradeDialogFragment.
        localBinding1.upgradePro.setOnClickListener(new MultiClickListener(0, this));
    }

}

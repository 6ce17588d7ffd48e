package app.dialogs;

import aa.v0_2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.n_2;

import com.snaptik5.videodownloader.nologo.R;

/**
 * Shared base whose N() and D() are final, so every subclass gets the same window width and
 * TransparentDialog style.
 */
public abstract class BaseDialogFragment extends n_2 {
    @Override
    public final void N() {
        super.N();
        // Screen width minus a 32dp margin, height wraps the content.
        int width = n().getDisplayMetrics().widthPixels - v0_2.i(T(), 32);
        Dialog dialog = H0;
        // The width is applied only once both the dialog and its window exist; otherwise the
        // window is left as it is.
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setLayout(width, -2);
            }
        }
    }

    @Override
    public final void D(Bundle bundle) {
        super.D(bundle);
        b0(R.style.TransparentDialog);
    }

}

package app.dialogs;

import util.Dimensions;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.snaptik5.videodownloader.nologo.R;

/**
 * Shared base whose onStart() and onCreate() are final, so every subclass gets the same window width and
 * TransparentDialog style.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    @Override
    public final void onStart() {
        super.onStart();
        // Screen width minus a 32dp margin, height wraps the content.
        int width = getResources().getDisplayMetrics().widthPixels - Dimensions.dpToPx(requireContext(), 32);
        Dialog dialog = getDialog();
        // The width is applied only once both the dialog and its window exist; otherwise the
        // window is left as it is.
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransparentDialog);
    }

}

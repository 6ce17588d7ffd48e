/*
 * Modal loading indicator in the TransparentDialog style. The constructor inflates dialog_loading
 * without a parent and casts its root to ProgressBar, so the layout's root must be one, then sets
 * it as the content view.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.widget.ProgressBar;

import com.snaptik5.videodownloader.nologo.R;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialog extends Dialog{
    public LoadingDialog(AppCompatActivity context) {
        super(context, R.style.TransparentDialog);
        Intrinsics.checkNotNullParameter(context, "context");
        ProgressBar rootView = (ProgressBar) LayoutInflater.from(context).inflate(R.layout.dialog_loading, null, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        setContentView(rootView);
    }
}

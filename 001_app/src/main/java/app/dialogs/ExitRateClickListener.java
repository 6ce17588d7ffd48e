package app.dialogs;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.menu.actions.RatingDialogFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * The target must match kind, or the cast throws ClassCastException. Kind 0 opens the rating
 * dialog instead of picking a rating.
 */
public final class ExitRateClickListener implements View.OnClickListener{

    // 0 targets the exit dialog, any other value the rating dialog.
    public final int kind;
    public final DialogFragment target;

    public ExitRateClickListener(DialogFragment target, int kind){
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind){
            case 0:{
                ExitAppDialogFragment dialog= (ExitAppDialogFragment) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                // The rating dialog is shown through getParentFragmentManager() of this dialog, after dismiss() has run on it.
                RatingDialogFragment.RatingDialogLauncher.show(dialog.getParentFragmentManager());
                return;
            }
            case 1:
            default:{
                RatingDialogFragment dialog= (RatingDialogFragment) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.setRating(4);
                return;
            }
        }
    }
}

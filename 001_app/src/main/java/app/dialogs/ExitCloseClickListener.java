package app.dialogs;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.menu.actions.RatingDialogFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * The target must match kind, or the cast throws ClassCastException. This is the only listener
 * that also sends a "close_app" result.
 */
public final class ExitCloseClickListener implements View.OnClickListener{

    // 0 targets the exit dialog, any other value the rating dialog.
    public final  int kind;
    public final DialogFragment target;

    public  ExitCloseClickListener(DialogFragment target, int kind){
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
                // This runs after dismiss(), and the Bundle is empty, so the receiver gets only the
                // "close_app" key with no extras.
                dialog.getParentFragmentManager().setFragmentResult("close_app", new Bundle(0));
                return;
            }
            case 1:
            default:{
                RatingDialogFragment dialog= (RatingDialogFragment) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.setRating(3);
                return;
            }
        }
    }
}

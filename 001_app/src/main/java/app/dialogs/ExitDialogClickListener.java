/*
 * Click handler shared by two dialogs and chosen by kind: with 0 it dismisses the exit dialog, and
 * with any other value it sets the rating dialog's rating to 2. The target is cast to the dialog
 * type its kind expects, so kind and target must match.
 */
package app.dialogs;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.menu.actions.RatingDialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final  class ExitDialogClickListener implements View.OnClickListener{

    // 0 targets the exit dialog, any other value the rating dialog.
    public final  int kind;
    /**
     * Cast in onClick to the type its kind selects.
     */
    public final DialogFragment target;

    public  ExitDialogClickListener(DialogFragment target, int kind){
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
                return;
            }
            case 1:
            default:{
                RatingDialogFragment dialog= (RatingDialogFragment) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.setRating(2);
                return;
            }
        }
    }
}

package app.dialogs;

import android.view.View;

import androidx.fragment.app.n_2;

import app.menu.actions.RatingDialogFragment;
import fg.j_2;

/**
 * The target must match kind, or the cast throws ClassCastException. Kind 0 opens the rating
 * dialog instead of picking a rating.
 */
public final class ExitRateClickListener implements View.OnClickListener{

    // 0 targets the exit dialog, any other value the rating dialog.
    public final int kind;
    public final n_2 target;

    public ExitRateClickListener(n_2 target, int kind){
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind){
            case 0:{
                ExitAppDialogFragment dialog= (ExitAppDialogFragment) target;
                j_2.f(dialog, "this$0");
                dialog.X();
                // The rating dialog is shown through l() of this dialog, after X() has run on it.
                RatingDialogFragment.Companion.show(dialog.l());
                return;
            }
            case 1:
            default:{
                RatingDialogFragment dialog= (RatingDialogFragment) target;
                j_2.f(dialog, "this$0");
                dialog.selectRating(4);
                return;
            }
        }
    }
}

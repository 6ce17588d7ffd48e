package app.dialogs;

import android.view.View;

import androidx.fragment.app.n_2;

import app.menu.actions.RatingDialogFragment;
import fg.j_2;

/**
 * One listener type serves two dialogs. The target must match kind, or the cast in that branch
 * throws ClassCastException.
 */
public final  class ExitDialogClickListener implements View.OnClickListener{

    // 0 targets the exit dialog, any other value the rating dialog.
    public final  int kind;
    public final n_2 target;

    public  ExitDialogClickListener(n_2 target, int kind){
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
                return;
            }
            // Case 1 and any unknown kind share this branch.
            case 1:
            default:{
                RatingDialogFragment dialog= (RatingDialogFragment) target;
                j_2.f(dialog, "this$0");
                // The rating branches of the three exit listeners pass 2, 3 and 4.
                dialog.selectRating(2);
                return;
            }
        }
    }
}

package app.dialogs;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.n_2;

import app.menu.actions.RatingDialogFragment;
import fg.j_2;

/**
 * The target must match kind, or the cast throws ClassCastException. This is the only listener
 * that also sends a "close_app" result.
 */
public final class ExitCloseClickListener implements View.OnClickListener{

    // 0 targets the exit dialog, any other value the rating dialog.
    public final  int kind;
    public final n_2 target;

    public  ExitCloseClickListener(n_2 target, int kind){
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
                // This runs after X(), and the Bundle is empty, so the receiver gets only the
                // "close_app" key with no extras.
                dialog.l().a0(new Bundle(0), "close_app");
                return;
            }
            case 1:
            default:{
                RatingDialogFragment dialog= (RatingDialogFragment) target;
                j_2.f(dialog, "this$0");
                dialog.selectRating(3);
                return;
            }
        }
    }
}

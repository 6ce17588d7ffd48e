package app.menu.actions;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.snaptik5.videodownloader.nologo.R;

/**
 * The menu's information entries: the disclaimer ("immunity"), the introduction and the FAQ, each
 * shown as a dialog with a title, a message and an OK button.
 */
public final class MenuActions {
    private MenuActions() {
    }

    public enum MenuAction {
        IMMUNITY(R.string.menu_immunity, R.string.menu_immunity_message),
        INTRODUCTION(R.string.menu_introduction, R.string.menu_introduction_message),
        FAQ(R.string.menu_faq, R.string.menu_faq_message);

        public final int titleRes;
        public final int messageRes;

        MenuAction(int titleRes, int messageRes) {
            this.titleRes = titleRes;
            this.messageRes = messageRes;
        }
    }

    public static final class Dispatcher {
        private Dispatcher() {
        }

        /** Shows the action's dialog; the action's name is the fragment tag. */
        public static void dispatch(MenuAction action, FragmentManager fragmentManager) {
            InfoDialogFragment dialog = new InfoDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putString(InfoDialogFragment.ARG_ACTION, action.name());
            dialog.setArguments(arguments);
            dialog.show(fragmentManager, action.name());
        }
    }

    /** Rebuilt from its arguments, so the dialog survives a configuration change. */
    public static final class InfoDialogFragment extends DialogFragment {
        static final String ARG_ACTION = "menu_action";

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            MenuAction action = MenuAction.valueOf(requireArguments().getString(ARG_ACTION));
            return new MaterialAlertDialogBuilder(requireContext())
                    .setTitle(action.titleRes)
                    .setMessage(action.messageRes)
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }
    }
}

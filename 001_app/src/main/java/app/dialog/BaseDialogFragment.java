package app.dialog;

import androidx.fragment.app.o_2;

/**
 * Abstract base with no members of its own beyond o_2.
 */
public abstract class BaseDialogFragment extends o_2 {
}

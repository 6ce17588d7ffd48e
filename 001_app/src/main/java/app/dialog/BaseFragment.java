package app.dialog;

import androidx.fragment.app.Fragment;

/**
 * Abstract base with no members of its own beyond o_2.
 */
public abstract class BaseDialogFragment extends Fragment {
}

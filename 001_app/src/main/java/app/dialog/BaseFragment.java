package app.dialog;

import androidx.fragment.app.Fragment;

/**
 * Abstract base with no members of its own beyond Fragment.
 */
public abstract class BaseFragment extends Fragment {
}

/*
 * Empty Fragment base that PhotoViewerFragment extends; it adds no behavior.
 */
package app.media.viewer;

import androidx.fragment.app.Fragment;

public abstract class BaseViewerFragment extends Fragment {
}

package app.di;

import component.GeneratedComponentMarker;
import retained.RetainedComponent;

/**
 * Combines the retained-component interface and the marker into one type. It declares no members.
 */
public abstract class FragmentBaseComponent implements RetainedComponent, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.c_2.c_3, GeneratedComponentMarker {
}

package app.di;

import component.GeneratedComponentMarker;
import lifecycle.RetainedComponents;

/**
 * Implements ApplicationInjector, which is what the cast in SnaptikBaseApplication.onCreate relies
 * on.
 */
public abstract class ViewModelBaseComponent implements ApplicationInjector, RetainedComponents.BuilderEntryPoint, dagger.hilt.android.internal.managers.c_2.a_2, GeneratedComponentMarker {
}

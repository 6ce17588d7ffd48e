package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Keeps the application component and holder passed in; both fields are final.
 */
public final class ActivityComponentFactory implements ViewModelComponentBuilder {
    public final ApplicationComponent component;
    public final SavedStateHandleHolder subcomponentFactory;

    public ActivityComponentFactory(ApplicationComponent component, SavedStateHandleHolder subcomponentFactory) {
        this.component = component;
        this.subcomponentFactory = subcomponentFactory;
    }

    // The view models take neither, so both are accepted and dropped.
    @Override
    public ActivityComponentFactory savedStateHandle(SavedStateHandle handle) {
        return this;
    }

    @Override
    public ActivityComponentFactory viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        return this;
    }

    @Override
    public ViewModelComponent build() {
        return new ViewModelComponentImpl(component, subcomponentFactory);
    }
}

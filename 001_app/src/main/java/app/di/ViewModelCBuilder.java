package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds the view model component; keeps the application and retained components passed in.
 */
public final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public final ApplicationComponent component;
    public final ActivityRetainedCImpl retainedComponent;

    public ViewModelCBuilder(ApplicationComponent component, ActivityRetainedCImpl retainedComponent) {
        this.component = component;
        this.retainedComponent = retainedComponent;
    }

    // The view models take neither, so both are accepted and dropped.
    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        return this;
    }

    @Override
    public ViewModelComponent build() {
        return new ViewModelComponentImpl(component, retainedComponent);
    }
}

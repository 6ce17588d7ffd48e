/*
 * Builds the retained component of one activity from the application component.
 * savedStateHandleHolder can be set beforehand and returns the builder so calls can be chained.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Builds the retained component of one activity (kept across configuration changes).
 */
public final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    public final ApplicationComponent component;
    public SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedCBuilder(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        this.savedStateHandleHolder = holder;
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        // Each build returns a new component with its own retained lifecycle. Only the application
        // component is passed in.
        return new ActivityRetainedCImpl(component);
    }
}

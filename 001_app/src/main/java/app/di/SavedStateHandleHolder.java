package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

/**
 * The retained component of one activity (the name ViewModelComponentImpl and
 * ActivityComponentFactory give it): builds the activity components and the view model
 * components' builders, and owns the retained lifecycle.
 */
public final class SavedStateHandleHolder extends FragmentBaseComponent {
    public final ApplicationComponent component;
    public final RetainedLifecycleImpl retainedLifecycle = new RetainedLifecycleImpl();

    public SavedStateHandleHolder(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityCBuilder(component, this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return retainedLifecycle;
    }
}

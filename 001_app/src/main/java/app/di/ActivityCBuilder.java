/*
 * Collects the activity for a new activity component and builds that component together with the
 * application and retained components this builder was created with. activity() should come before
 * build(), since build reads the field as it stands at that moment.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Builds the component of one activity instance.
 */
public final class ActivityCBuilder implements ActivityComponentBuilder {
    public final ApplicationComponent component;
    public final ActivityRetainedCImpl retainedComponent;
    public Activity activity;

    public ActivityCBuilder(ApplicationComponent component, ActivityRetainedCImpl retainedComponent) {
        this.component = component;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
        this.activity = activity;
        return this;
    }

    @Override
    public ActivityComponent build() {
        // Each call makes a new component, and an unset activity is passed on as null.
        return new ActivityCImpl(component, retainedComponent, activity);
    }
}

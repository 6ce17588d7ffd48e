/*
 * Gathers a fragment and builds a fragment component tied to the application, retained and
 * activity components that created it. ActivityCImpl.fragmentComponentBuilder makes a new builder
 * of this kind on every call.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Builds the component of one fragment instance.
 */
public final class FragmentCBuilder implements FragmentComponentBuilder {
    public final ApplicationComponent component;
    public final ActivityRetainedCImpl retainedComponent;
    public final ActivityCImpl activityComponent;
    public Fragment fragment;

    public FragmentCBuilder(ApplicationComponent component, ActivityRetainedCImpl retainedComponent, ActivityCImpl activityComponent) {
        this.component = component;
        this.retainedComponent = retainedComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    @Override
    public FragmentComponent build() {
        // Each build makes a new component. The activity component passed in is the one the new
        // component sends its view model factory requests to.
        return new FragmentCImpl(component, retainedComponent, activityComponent);
    }
}

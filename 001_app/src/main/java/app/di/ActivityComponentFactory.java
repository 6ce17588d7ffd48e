package app.di;

import mf.a_2;

/**
 * Keeps the application component and holder passed in; both fields are final.
 */
public final class ActivityComponentFactory implements a_2 {
    public final ApplicationComponent component;
    public final SavedStateHandleHolder subcomponentFactory;

    public ActivityComponentFactory(ApplicationComponent component, SavedStateHandleHolder subcomponentFactory) {
        this.component = component;
        this.subcomponentFactory = subcomponentFactory;
    }
}

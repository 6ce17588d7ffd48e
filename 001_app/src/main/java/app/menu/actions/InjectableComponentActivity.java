package app.menu.actions;

import androidx.lifecycle.v0_2;

import f.h_2;
import pf.b_2;

/**
 * Base activity that supports injection and ViewModel factory integration.
 */
public abstract class InjectableComponentActivity
        extends h_2
        implements b_2 {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Double-checked lazy creation: componentManager is volatile and only assigned under
     * componentLock while null, so all callers share one manager.
     */
    @Override
    public final Object c() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.c();
    }

    /**
     * Every instance registers an ActivityInjectionListener bound to itself as it is constructed.
     */
    public InjectableComponentActivity() {
        z(new ActivityInjectionListener(this));
    }

    @Override
    public final v0_2.b_2 h() {
        return nf.a_2.a(this, super.h());
    }
}

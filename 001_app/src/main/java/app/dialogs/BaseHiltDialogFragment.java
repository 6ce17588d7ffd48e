package app.dialogs;

import aa.p0_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.n_2;
import androidx.lifecycle.v0_2;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Both attach paths inject through a cast to ExitAppDialogFragment, so any other subclass throws
 * ClassCastException on first attach.
 */
public abstract class BaseHiltDialogFragment extends n_2 implements pf.b_2 {

    /**
     * volatile lets the unlocked first check in c() see a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards inject so it runs once, even when both B() and C() are called.
     */
    public boolean injected = false;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextInitialized;

    @Override
    public final void B(Activity activity) {
        this.c0 = true;
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // True on the first attach, or when the existing wrapper was built for this same activity.
        boolean isSameContext = (wrapper == null) || (dagger.hilt.android.internal.managers.f_2.b(wrapper) == activity);
        p0_2.j(isSameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) this.c()).inject((ExitAppDialogFragment) this);
        }
    }

    @Override
    public final LayoutInflater I(Bundle savedInstanceState) {
        LayoutInflater inflater = super.I(savedInstanceState);
        // Views inflated through this inflater get a FragmentContextWrapper as their context.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object c() {
        // Lazily created with double-checked locking.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return this.componentManager.c();
    }

    /**
     * Built only once, so later calls keep the first wrapper even if the host context changes.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.g();
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
            this.contextInitialized = lf.a_2.a(super.g());
        }
    }

    @Override
    public final void C(Context context) {
        super.C(context);
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) this.c()).inject((ExitAppDialogFragment) this);
        }
    }

    @Override
    public final Context g() {
        // Returns null only while there is no host context and contextInitialized is false.
        // Otherwise it returns the wrapper, creating it if needed.
        if (super.g() == null && !this.contextInitialized) {
            return null;
        } else {
            this.ensureContextWrapper();
            return this.contextWrapper;
        }
    }

    @Override
    public final v0_2.b_2 h() {
        return nf.a_2.b(this, super.h());
    }
}

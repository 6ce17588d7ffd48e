/*
 * Gives a dialog fragment Hilt field injection and a Hilt-aware context. On the first attach,
 * whichever onAttach overload runs, it wraps the host context, lazily creates a
 * FragmentComponentManager and asks its component to inject the fragment, with the injected flag
 * keeping that to one time. getContext(), the layout inflater and the default ViewModel factory
 * all go through that same wrapper and component, so inflated views and view models reach the
 * injected graph.
 */
package app.dialogs;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseHiltDialogFragment extends DialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * volatile lets the unlocked first check in generatedComponent() see a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Monitor used only by generatedComponent(), so two threads racing on first access build a
     * single manager.
     */
    public final Object componentLock = new Object();
    /**
     * Guards inject so it runs once, even when both onAttach(Activity) and onAttach(Context) are called.
     */
    public boolean injected = false;
    /**
     * Built once by ensureContextWrapper() and reused afterwards; onAttach(Activity) compares its
     * activity with the one passed in.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Read from the Hilt flag when the wrapper is built; when true, getContext() returns the
     * wrapper even after the host context has gone.
     */
    public boolean getContextFixDisabled;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        boolean isSameContext = (wrapper == null) || (FragmentComponentManager.findActivity(wrapper) == activity);
        // Throws IllegalStateException if a wrapper already exists for a different activity than
        // the one now attaching.
        Preconditions.checkState(isSameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ExitAppDialogInjector) this.generatedComponent()).inject((ExitAppDialogFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapper context so views inflated for this fragment can
        // resolve its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Lazily created with double-checked locking.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // super.getContext() is used, not getContext(), because the override calls back into
            // this method and would recurse while the wrapper is still null.
            Context context = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.getContextFixDisabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ExitAppDialogInjector) this.generatedComponent()).inject((ExitAppDialogFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only while there is no host context and getContextFixDisabled is false.
        // Otherwise it returns the wrapper, creating it if needed.
        if (super.getContext() == null && !this.getContextFixDisabled) {
            return null;
        } else {
            this.ensureContextWrapper();
            return this.contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models this fragment requests are built through Hilt.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Base dialog fragment that gives each fragment its own injection component and a context wrapper
 * bound to it. Attaching builds the wrapper once. The fragment is then injected through whichever
 * onAttach overload runs first, guarded by the shared injected flag. getContext and
 * onGetLayoutInflater both hand out the wrapper, so views and callers see the fragment-bound
 * context rather than the raw host context.
 */
package app.menu.actions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base fragment that supports injection and ViewModel factory integration.
 */
public abstract class InjectableFragment
        extends DialogFragment
        implements GeneratedComponentManager {
    /**
     * Created once by ensureContextWrapper from the base context and kept for the fragment's life;
     * the onAttach check relies on it to detect a different host activity.
     */
    public ContextWrapper contextWrapper;
    public boolean getContextFixDisabled;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // If a wrapper already exists, re-attaching to a different activity fails this check with
        // IllegalStateException; a first attach or the same activity passes.
        Preconditions.checkState(wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        // Both onAttach overloads reach this point; the flag lets only the first one inject, and
        // the casts require this to be a RatingDialogFragment.
        if (!injected) {
            injected = true;
            ((RatingDialogInjector) generatedComponent()).inject((RatingDialogFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries the fragment-bound wrapper, so layouts inflated through it
        // resolve against the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Same double-checked lazy creation as the activity base: one manager per fragment, assigned
     * only under componentLock.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Builds the wrapper only once. Later calls keep the first wrapper, and getContextFixDisabled is
     * recorded at that same moment.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // ensureContextWrapper runs before injection, so getContext already returns the wrapper by
        // the time inject is called.
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((RatingDialogInjector) generatedComponent()).inject((RatingDialogFragment) this);
        }
    }

    /**
     * Returns null only when the base context is null and getContextFixDisabled is false. Otherwise it
     * returns the wrapper, never the raw context.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !getContextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

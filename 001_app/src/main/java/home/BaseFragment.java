/*
 * Hilt setup for the home fragment. Attaching builds a context wrapper from the host context once,
 * then injects the fragment once through a component manager that is created lazily under a lock.
 * getContext and the cloned layout inflater expose that wrapper, so inflated views see the
 * fragment's component. Default view models are created through a factory that Hilt wraps.
 */
package home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.home.HomeFragmentInjector;

import com.video.downloader.snapx.ui.home.HomeFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * The Hilt base of HomeFragment: creates the fragment's component and injects HomeFragment once,
 * through HomeFragmentInjector.injectHomeFragment.
 */
public abstract class BaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile and read without the lock first. Once set it is never replaced, so every call
     * reuses the same component.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    /**
     * Stays true after the first injection, so repeated attaches do not reinject.
     */
    public boolean injected = false;
    /**
     * Taken from the host context at the first attach; it decides whether getContext may still
     * return the wrapper after detach.
     */
    public boolean getContextFixDisabled;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper must belong to the same activity on any later attach, otherwise the check
        // throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    private void inject() {
        if (!this.injected) {
            // Marked before the call, so both onAttach overloads together inject only once. The
            // cast assumes the subclass is HomeFragment.
            this.injected = true;
            ((HomeFragmentInjector) generatedComponent()).injectHomeFragment((HomeFragment) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext keeps the host inflater's settings while giving views inflated through it
        // the component-carrying context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Both reads use super.getContext so that they do not go back into the overridden
            // getContext.
            this.getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // With the fix enabled, a fragment without a host reports no context; with it disabled,
        // the wrapper from the first attach is still returned.
        if (super.getContext() == null && !this.getContextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Delegates to the default factory after wrapping it with Hilt's fragment view model
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

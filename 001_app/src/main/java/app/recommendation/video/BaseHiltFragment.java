/*
 * Sets up Hilt injection and context wrapping for RecommendationVideosFragment. Whichever onAttach
 * overload runs first builds a context wrapper and asks the lazily built component to inject the
 * fragment, and the injected flag keeps later attaches from doing it again. getContext and
 * onGetLayoutInflater both hand out wrapped contexts, so anything resolved from them sees this
 * fragment's component. The cast in onAttach means only RecommendationVideosFragment instances can
 * be injected this way.
 */
package app.recommendation.video;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.dialog.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltFragment extends BaseFragment implements GeneratedComponentManager {
    /**
     * Built at most once by the double-checked locking in generatedComponent; volatile so other
     * threads see the finished object.
     */
    public volatile FragmentComponentManager componentManager;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads can run for one attach, and this flag limits injection to the first
     * of them.
     */
    public boolean injected = false;
    /**
     * Read once, when the wrapper is built, and used afterwards only by getContext for the
     * detached case.
     */
    public boolean getContextFixDisabled;

    @Override
    public final void onAttach(Context context) {
        // super.onAttach must run first so that super.getContext() is non-null inside
        // ensureContextWrapper.
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((RecommendationVideosFragmentInjector) generatedComponent()).injectFragment((RecommendationVideosFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must belong to the same activity; a different
        // activity throws IllegalStateException.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((RecommendationVideosFragmentInjector) generatedComponent()).injectFragment((RecommendationVideosFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater gives views inflated by this fragment a context tied to the fragment
        // rather than the bare activity.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // super.getContext() is used because this class's own getContext calls
            // ensureContextWrapper and would recurse.
            Context baseContext = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(baseContext, this);
            this.getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The second null check stops two threads that both passed the first check from
                // each building a manager.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when the fragment is detached and the getContext fix was not turned off.
        if (super.getContext() == null && !this.getContextFixDisabled) {
            return null;
        }
        // Once past the check, a wrapper kept from an earlier attach is returned, even if the
        // fragment has since detached.
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to Hilt's DefaultViewModelFactories, and the result
        // becomes this fragment's default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Hilt setup for the downloads fragment. On either onAttach overload it builds, once, a context
 * wrapper tied to this fragment, then injects fields once through a component that is created
 * lazily and shared between threads. getContext and the layout inflater hand out that wrapper, so
 * inflated views and lookups reach the fragment's component. The view model factory is wrapped so
 * that injected view models can be built.
 */
package download;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.video.downloader.snapx.ui.download.DownloadedVideosFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * The Hilt base of DownloadedVideosFragment: injects it once it is attached.
 */
public abstract class BaseDownloadFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Built on the first attach from the host context, and returned by getContext from then on.
     */
    private ContextWrapper componentContext;
    private boolean getContextFixDisabled;
    /**
     * Volatile so that the double-checked lock in generatedComponent hands other threads a fully
     * built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching again to an activity other than the one the wrapper was built from fails here,
        // so an instance must not be kept across activities.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    private void ensureContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once with the wrapper; getContext consults it once the host context is gone.
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach and after detach the host context is null. Unless the flag read at attach
        // disables the fix, null is returned instead of the old wrapper.
        if (super.getContext() == null && !getContextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get the wrapper as their context, so they can reach the fragment's
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: only the first caller past the lock creates the manager, and later calls
        // skip the lock.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so a second onAttach call does not inject again.
            // The cast requires the concrete subclass to be DownloadedVideosFragment; any other
            // subclass throws ClassCastException.
            injected = true;
            ((DownloadFragmentInjector) generatedComponent()).injectDownloadedVideosFragment((DownloadedVideosFragment) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

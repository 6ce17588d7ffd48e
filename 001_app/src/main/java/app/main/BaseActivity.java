package app.main;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base of MainActivity and RecommendationActivity: holds the activity component (which the Hilt
 * fragments they host look up), runs inject() once when the context becomes available and gives
 * view models the Hilt factory.
 */
public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseActivity() {
        addOnContextAvailableListener(context -> {
            // The flag is set first, so a second callback never injects twice.
            if (!injected) {
                injected = true;
                inject();
            }
        });
    }

    /**
     * Sets the activity's injected members. MainActivity does it through MainActivityInjector;
     * RecommendationActivity has no injected members.
     */
    protected void inject() {
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking on the volatile field: one manager per activity.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Base activity that gives its subclasses Hilt injection. The constructor registers a
 * BaseViewerInjectionListener, which later calls generatedComponent to get the component, and that
 * component comes from a manager built once on first use. The view-model factory is the activity's
 * default factory wrapped by DefaultViewModelFactories.
 */
package app.media.viewer;

import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseViewerActivity extends AppCompatActivity implements GeneratedComponentManager {
   public final Object lock;
   /**
    * Volatile so that the unlocked first check in generatedComponent sees a fully built manager.
    */
   public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
   /**
    * The injection listener sets this so that a second context callback does not inject again.
    */
   public boolean injected;

   public BaseViewerActivity() {
      this.lock = new Object();
      this.injected = false;
      this.addOnContextAvailableListener(new BaseViewerInjectionListener(this));
   }

   @Override
   public final Object generatedComponent() {
      // Creates the component manager lazily with double-checked locking.
      if (this.componentManager == null) {
         synchronized (this.lock) {
            if (this.componentManager == null) {
               this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
            }
         }
      }
      return this.componentManager.generatedComponent();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }
}

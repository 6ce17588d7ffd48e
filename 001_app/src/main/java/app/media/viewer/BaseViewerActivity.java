package app.media.viewer;

import androidx.lifecycle.v0_2;

import compat.CompatActivity;
import components.ComponentHolder;
import factories.ViewModelFactories;

/**
 * Registers the injection listener in the constructor, so injection is wired before any context
 * exists.
 */
public abstract class BaseViewerActivity extends CompatActivity implements ComponentHolder {
   public final Object lock;
   /**
    * Volatile is required for the double-checked locking below to publish a fully built manager.
    */
   public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
   public boolean injected;

   public BaseViewerActivity() {
      this.lock = new Object();
      this.injected = false;
      this.addOnContextAvailableListener(new BaseViewerInjectionListener(this));
   }

   @Override
   public final Object getComponent() {
      // Creates the component manager lazily with double-checked locking.
      if (this.componentManager == null) {
         synchronized (this.lock) {
            if (this.componentManager == null) {
               this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
            }
         }
      }
      return this.componentManager.c();
   }

   @Override
   public final v0_2.b_2 h() {
      // Wraps the superclass result with the activity's view-model factory.
      return ViewModelFactories.getActivityFactory(this, super.h());
   }
}

/*
 * Base Application that lets Hilt's ApplicationComponentManager build and hold the application
 * component. On the first onCreate it injects the SnaptikApplication subclass through that
 * component, and it does so before super.onCreate runs.
 */
package app.di;

import android.app.Application;

import com.video.downloader.snapx.SnaptikApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class SnaptikBaseApplication extends Application implements GeneratedComponentManager<Object> {
  public boolean injected = false;
  public final ApplicationComponentManager applicationComponentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // The manager calls this when the component is first needed, and the application itself
      // backs the context module.
      return new ApplicationComponent(new ApplicationContextModule(SnaptikBaseApplication.this));
    }
  });

  @Override
  public final Object generatedComponent() {
    return applicationComponentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // The flag stops a second onCreate on the same instance from injecting again.
    if (!injected) {
      injected = true;
      ((ApplicationInjector) generatedComponent()).injectApplication(((SnaptikApplication) this));
    }
    super.onCreate();
  }
}

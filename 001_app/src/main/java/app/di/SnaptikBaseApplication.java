package app.di;

import android.app.Application;

import com.video.downloader.snapx.SnaptikApplication;

import component.ComponentManager;

public abstract class SnaptikBaseApplication extends Application implements ComponentManager {
  public boolean injected = false;
  public final dagger.hilt.android.internal.managers.d_2 applicationComponentManager = new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {});

  @Override
  public final Object generatedComponent() {
    return applicationComponentManager.c();
  }

  @Override
  public void onCreate() {
    // The flag limits injection to a single run. It happens before super.onCreate, and the cast
    // throws ClassCastException unless this instance is a SnaptikApplication.
    if (!injected) {
      injected = true;
      ((ApplicationInjector) generatedComponent()).injectApplication(((SnaptikApplication) this));
    }
    super.onCreate();
  }
}

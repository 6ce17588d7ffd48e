/*
 * Entry point the application component uses to inject SnaptikApplication.
 */
package app.di;

import com.video.downloader.snapx.SnaptikApplication;

public interface ApplicationInjector {
  void injectApplication(SnaptikApplication application);
}

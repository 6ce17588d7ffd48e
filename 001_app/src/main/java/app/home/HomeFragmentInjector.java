package app.home;

import com.video.downloader.snapx.ui.home.HomeFragment;

/**
 * Injects the HomeFragment's fields; the fragment component implements it.
 */
public interface HomeFragmentInjector {
    void injectHomeFragment(HomeFragment homeFragment);
}

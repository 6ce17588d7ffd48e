package app.home;

import com.video.downloader.snapx.ui.home.HomeFragment;

/**
 * Implementers receive the HomeFragment they act on through bindFragment.
 */
public interface HomeFragmentCallback {
    void bindFragment(HomeFragment homeFragment);
}

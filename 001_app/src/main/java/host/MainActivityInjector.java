package host;

import com.video.downloader.snapx.ui.MainActivity;

/**
 * Implemented by the activity component; MainActivity casts its generated component to this type to
 * set its injected members.
 */
public interface MainActivityInjector {
    void injectMainActivity(MainActivity activity);
}

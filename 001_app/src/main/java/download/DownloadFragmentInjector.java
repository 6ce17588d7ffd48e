package download;

import com.video.downloader.snapx.ui.download.DownloadedVideosFragment;

/**
 * BaseDownloadFragment casts its generated component to this to inject fields.
 */
public interface DownloadFragmentInjector {
    void injectDownloadedVideosFragment(DownloadedVideosFragment downloadedVideosFragment);
}

package app.ui.download;

import android.view.View;

import kotlin.jvm.functions.Function1;

import com.video.downloader.snapx.domain.model.MediaSource;

/**
 * Click listener for one tab. Tab index i reports the source at index i of
 * MediaSource.Companion.getMediaSourcesForApp(). It does nothing when the view has no tab listener, and it never
 * changes selectedPosition itself.
 */
public final class TabClickListener implements View.OnClickListener {

    public final InputDownloadView inputDownloadView;

    public final int position;

    public TabClickListener(InputDownloadView inputDownloadView, int position) {
        this.inputDownloadView = inputDownloadView;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Function1 listener = inputDownloadView.onTabClickListener;
        if (listener != null) {
            listener.invoke(MediaSource.Companion.getMediaSourcesForApp().get(position));
        }
    }
}

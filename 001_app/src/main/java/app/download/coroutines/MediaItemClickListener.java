/*
 * Click listener for a whole media row that forwards the clicked view, together with the
 * controller and media captured at construction, to the controller's static handleMediaClick.
 */
package app.download.coroutines;

import android.view.View;

import com.video.downloader.snapx.domain.model.Media;
import com.video.downloader.snapx.ui.download.DownloadedMediasEpoxyController;

public final class MediaItemClickListener
implements View.OnClickListener
{
	public final DownloadedMediasEpoxyController controller;
	public final Media media;
	
	public MediaItemClickListener(DownloadedMediasEpoxyController controller, Media media)
	{
		this.controller = controller;
		this.media = media;
	}
	
	@Override
	public final void onClick(View view)
	{
		DownloadedMediasEpoxyController.handleMediaClick(controller, media, view);
	}
}

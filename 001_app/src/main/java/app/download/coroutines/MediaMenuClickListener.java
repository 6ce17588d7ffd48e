/*
 * Epoxy model click listener for a row's menu icon. It casts the model and bound view that Epoxy
 * supplies to the downloaded media model and view types, so it must be attached only to those
 * rows, and forwards them to handleMoreClick with the captured controller, the media, the clicked
 * view and the position.
 */
package app.download.coroutines;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.video.downloader.snapx.domain.model.Media;
import com.video.downloader.snapx.ui.download.DownloadedMediasEpoxyController;

public final class MediaMenuClickListener
implements OnModelClickListener
{
	public final DownloadedMediasEpoxyController controller;
	public final Media media;

	public MediaMenuClickListener(DownloadedMediasEpoxyController controller, Media media)
	{
		this.controller = controller;
		this.media = media;
	}

	@Override
	public final void onClick(EpoxyModel model
		, Object boundView
		, View view
		, int position)
	{
		DownloadedMediasEpoxyController.handleMoreClick(controller, media,
			(DownloadedMediaInfoModel) model,
			(DownloadedMediaInfoView) boundView,
			view,
			position);
	}
}

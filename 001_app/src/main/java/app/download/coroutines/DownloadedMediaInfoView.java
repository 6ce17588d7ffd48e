/*
 * Inflates the row layout into itself and resolves its child views into a
 * DownloadedMediaInfoItemViewBinding that is kept for the view's lifetime. The constructor looks
 * up six children one by one. It throws as soon as one is missing and names that id. The stored
 * fields are what the model's post-bind rendering reads.
 */
package app.download.coroutines;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.snaptik5.videodownloader.nologo.R;
import com.video.downloader.snapx.domain.model.MediaSource;
import com.video.downloader.snapx.ui.customview.MediaSourceView;

import databinding.DownloadedMediaInfoItemViewBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Row view whose setters only store values. DownloadedMediaInfoModel.handlePostBind reads these values and
 * writes them to the child views.
 */
public final class DownloadedMediaInfoView
extends FrameLayout
{
	public String mediaIconUrl;
	public String mediaTitle;
	public String authorName;
	public String duration;
	public MediaSource mediaSource;
	public OnClickListener menuClickListener;
	public OnClickListener clickListener;
	
	/**
	 * Final, and assigned only on the constructor's success path; when any lookup fails the
	 * constructor throws instead.
	 */
	public final DownloadedMediaInfoItemViewBinding binding;
	
	public DownloadedMediaInfoView(Context context)
	{
		// Passes a null attribute set; the model's buildView creates the view this way, from code.
		super(context, null);
		Intrinsics.checkNotNullParameter(context, "context");
		
		// Inflated with attachToRoot false and then added, so root is the layout's own root view.
		View root = LayoutInflater.from(context)
				.inflate(
				R.layout.downloaded_media_info_item_view
			, this
			, false);
		
		addView(root);
		
		// missingId is updated before each lookup, so when one returns null it holds the id that
		// failed. Example: if duration is found but icon_menu is not, the message names icon_menu.
		int missingId = R.id.author_name;
		TextView authorName = (TextView) ViewBindings
		.findChildViewById(root, R.id.author_name);
		if (authorName != null)
		{ 
			// The inflated root is cast to ConstraintLayout and becomes binding.rootLayout, which
			// the model gives the row click listener.
			ConstraintLayout rootLayout = (ConstraintLayout) root;
			missingId = R.id.duration;
			TextView duration = (TextView) ViewBindings
				.findChildViewById(root, R.id.duration);
			if (duration != null)
			{
				missingId = R.id.icon_menu;
				ImageView iconMenu = (ImageView) ViewBindings
					.findChildViewById(root, R.id.icon_menu);
				
				if (iconMenu != null)
				{
					missingId = R.id.media_source;
					MediaSourceView mediaSource = ViewBindings.findChildViewById(root, R.id.media_source);
					
					if (mediaSource != null)
					{							
						missingId = R.id.title;
						TextView title = (TextView) ViewBindings
						.findChildViewById(root, R.id.title);
						if (title != null)
						{ 
							missingId = R.id.video_icon;
							ShapeableImageView videoIcon = (ShapeableImageView) ViewBindings
								.findChildViewById(root, R.id.video_icon);
							
							if (videoIcon != null)
							{ 
								// The argument order must match the binding constructor: author
								// name, root layout, duration, menu icon, media source, title,
								// thumbnail.
								this.binding = new DownloadedMediaInfoItemViewBinding(authorName
									, rootLayout
									, duration
									, iconMenu
									, mediaSource
									, title
									, videoIcon);
								return;
							}
						}
					}
				}
			}
		}
		
		// Reached only when a lookup returned null; getResourceName turns the id into its resource
		// name for the message.
		String resourceName = root.getResources()
		.getResourceName(missingId);
		
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	public final String getMediaIconUrl()
	{
		return mediaIconUrl;
	}
	
	public final void setMediaIconUrl(String mediaIconUrl)
	{
		this.mediaIconUrl = mediaIconUrl;
	}
	
	public final String getMediaTitle()
	{
		return mediaTitle;
	}
	
	public final void setMediaTitle(String mediaTitle)
	{
		this.mediaTitle = mediaTitle;
	}
	
	public final String getAuthorName()
	{

		return authorName;
	}
	
	public final void setAuthorName(String authorName)
	{

		this.authorName = authorName;
	}
	
	public final String getDuration()
	{

		return duration;
	}
	
	public final void setDuration(String duration)
	{

		this.duration = duration;
	}

	public final MediaSource getMediaSource()
	{

		return mediaSource;
	}

	public final void setMediaSource(MediaSource mediaSource)
	{

		this.mediaSource = mediaSource;
	}
	
	public final OnClickListener getMenuClickListener()
	{

		return menuClickListener;
	}
	
	/**
	 * The model's unbind sets this to null, together with clickListener.
	 */
	public final void setMenuClickListener(OnClickListener menuClickListener)
	{
		this.menuClickListener = menuClickListener;
	}
	
	public final OnClickListener getClickListener()
	{
		return clickListener;
	}
	
	public final void setClickListener(OnClickListener clickListener)
	{
		this.clickListener = clickListener;
	}
	

}

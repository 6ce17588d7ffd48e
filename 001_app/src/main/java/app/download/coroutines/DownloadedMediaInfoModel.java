/*
 * Describes one row of downloaded media for an Epoxy list and pushes its data onto a
 * DownloadedMediaInfoView. Chained setters record each value after calling onMutation. bind copies
 * values onto the view, either all of them or only those that differ from the previous model.
 * handlePostBind then reads the view's stored values and fills the title, author, duration, media
 * source view, thumbnail and click targets. equals, hashCode and the diffing bind compare the two
 * listeners only by whether they are set, so replacing one listener with another does not count as
 * a change.
 */
package app.download.coroutines;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import util.ViewUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.snaptik5.videodownloader.nologo.R;
import com.video.downloader.snapx.domain.model.MediaSource;
import com.video.downloader.snapx.glide.GlideApp;

import kotlin.jvm.internal.Intrinsics;

/**
 * Epoxy model for one downloaded media row. Field values are copied onto a
 * DownloadedMediaInfoView, which handlePostBind then renders into the child views.
 */
public final class DownloadedMediaInfoModel
extends EpoxyModel
implements GeneratedModel<DownloadedMediaInfoView>
{
	public String mediaIconUrl = null;
	public String mediaTitle = null;
	public String authorName = null;
	public String duration = null;
	public MediaSource mediaSource = null;
	/**
	 * Holds a wrapper rather than the MediaMenuClickListener itself, so on click Epoxy can pass
	 * the model, the bound view and the position that MediaMenuClickListener casts and forwards.
	 */
	public WrappedEpoxyModelClickListener menuClickListener = null;
	public View.OnClickListener clickListener = null;

	/**
	 * The view is built in code by buildView, so there is no layout id to return.
	 */
	@Override
	public final int getDefaultLayout()
	{
		throw new UnsupportedOperationException(
				"Layout resources are unsupported for views created programmatically.");
	}
	
	public final DownloadedMediaInfoModel setMediaIconUrl(String mediaIconUrl)
	{
		// onMutation runs before every field write so Epoxy can check that the model may still be
		// changed.
		this.onMutation();
		this.mediaIconUrl = mediaIconUrl;
		return this;
	}
	
	public final DownloadedMediaInfoModel setMediaTitle(String mediaTitle)
	{
		this.onMutation();
		this.mediaTitle = mediaTitle;
		return this;
	}
	
	public final DownloadedMediaInfoModel setAuthorName(String authorName)
	{
		this.onMutation();
		this.authorName = authorName;
		return this;
	}
	
	public final DownloadedMediaInfoModel setDuration(String duration)
	{
		this.onMutation();
		this.duration = duration;
		return this;
	}
	
	public final DownloadedMediaInfoModel setMediaSource(MediaSource mediaSource)
	{
		this.onMutation();
		this.mediaSource = mediaSource;
		return this;
	}
	
	public final DownloadedMediaInfoModel setMenuClickListener(MediaMenuClickListener listener)
	{
		this.onMutation();
		// A new wrapper is made on each call, so the stored object never equals the previous one;
		// equality only checks whether a listener is present.
		this.menuClickListener = new WrappedEpoxyModelClickListener<>(listener);
		return this;
	}
	
	public final DownloadedMediaInfoModel setClickListener(MediaItemClickListener listener)
	{
		this.onMutation();
		this.clickListener = listener;
		return this;
	}

	/**
	 * Renders from the view's stored fields, not this model's, so a bind method must have copied them
	 * onto the view first.
	 */
	@Override
	public final void handlePostBind(DownloadedMediaInfoView view, int position)
	{
		// Epoxy's check that the model was not mutated while binding; it fails with this message
		// and the position.
		this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
		MediaSource source = view.getMediaSource();

		// A null source leaves the media source view untouched.
		if (source != null)
			view.binding.mediaSource.setMediaSource(source);
		
		// Glide loads the thumbnail URL center-cropped with no transition animation, and disallows
		// hardware bitmaps for this load.
		GlideApp.with(view.getContext())
		.load(view.getMediaIconUrl())
		.centerCrop()
		.dontAnimate()
		.disallowHardwareConfig()
		.into(view.binding.videoIcon);

		TextView titleView = view.binding.title;
		String text = view.getMediaTitle();
		// A null title and a zero-length title both end up as the cw_no_title string; any other
		// title is shown unchanged.
		if (text != null)
		{
			// an empty title falls back to the placeholder text
			if (text.length() == 0)
				text = null;

			if (text == null)
				text = view.getResources().getString(R.string.cw_no_title);
		}
		else
			text = view.getResources().getString(R.string.cw_no_title);

		titleView.setText(text);

		String label;

		TextView authorNameView = view.binding.authorName;
		Intrinsics.checkNotNullExpressionValue(authorNameView, "binding.authorName");

		// Example: author name abc is shown as @abc, and a null name passes null to ViewUtils.setOptionalText.
		text = view.getAuthorName();

		if (text != null)
			label = '@' + text;
		else
			label = null;

		ViewUtils.setOptionalText(authorNameView, label);

		TextView durationView = view.binding.duration;
		Intrinsics.checkNotNullExpressionValue(durationView, "binding.duration");
		// Example: a duration of 3:05 becomes the cw_duration string, then a colon and a space,
		// then 3:05; a null duration passes null to setOptionalText.
		text = view.getDuration();

		if (text != null)
			label = view.getResources().getString(R.string.cw_duration) + ": " + text;
		else
			label = null;

		ViewUtils.setOptionalText(durationView, label);

		ImageView optionsView = view.binding.iconMenu;
		// The listeners come from the view, so after unbind has cleared them a later post-bind
		// sets null until bind copies them again.
		optionsView.setOnClickListener(view.getMenuClickListener());

		ConstraintLayout mainView = view.binding.rootLayout;
		View.OnClickListener clickListener = view.getClickListener();
		mainView.setOnClickListener(clickListener);
	}

	@Override
	public final void addTo(EpoxyController controller)
	{
		// Adds the model to the controller, then runs Epoxy's debug-time validation on it.
		super.addTo(controller);
		addWithDebugValidation(controller);
	}

	@Override
	public final void bind(Object o, EpoxyModel model)
	{
		DownloadedMediaInfoView view = (DownloadedMediaInfoView) o;

		// A previous model of another type cannot be diffed, so every field is copied.
		if (!(model instanceof DownloadedMediaInfoModel))
		{
			this.applyFields(view);
		}
		else
		{
			DownloadedMediaInfoModel that = (DownloadedMediaInfoModel) model;

			String duration = this.duration;
			// Each field is written to the view only when it differs from the previous model's
			// value; two nulls count as equal.
			if (duration != null ? !duration.equals(that.duration) : that.duration != null)
				view.setDuration(this.duration);

			String mediaTitle = this.mediaTitle;
			if (mediaTitle != null ? !mediaTitle.equals(that.mediaTitle) : that.mediaTitle != null)
				view.setMediaTitle(this.mediaTitle);

			MediaSource mediaSource = this.mediaSource;
			if (mediaSource != null ? !mediaSource.equals(that.mediaSource) : that.mediaSource != null)
				view.setMediaSource(this.mediaSource);

			// listeners are compared by presence only
			if ((this.clickListener == null) != (that.clickListener == null))
				view.setClickListener(this.clickListener);

			String mediaIconUrl = this.mediaIconUrl;
			if (mediaIconUrl != null ? !mediaIconUrl.equals(that.mediaIconUrl) : that.mediaIconUrl != null)
				view.setMediaIconUrl(this.mediaIconUrl);

			if ((this.menuClickListener == null) != (that.menuClickListener == null))
				view.setMenuClickListener(this.menuClickListener);

			String authorName = this.authorName;
			if (authorName != null ? !authorName.equals(that.authorName) : that.authorName != null)
				view.setAuthorName(this.authorName);
		}
	}

	/**
	 * Listeners are compared by presence only, matching bind and hashCode.
	 */
	@Override
	public final boolean equals(Object o)
	{
		if (o == this)
			return true;

		if (!(o instanceof DownloadedMediaInfoModel))
			return false;

		// The base model state, such as the id, must match before any field is compared.
		if (!super.equals(o))
			return false;

		DownloadedMediaInfoModel that = (DownloadedMediaInfoModel) o;

		if (mediaIconUrl != null ? !mediaIconUrl.equals(that.mediaIconUrl) : that.mediaIconUrl != null)
			return false;

		if (mediaTitle != null ? !mediaTitle.equals(that.mediaTitle) : that.mediaTitle != null)
			return false;

		if (authorName != null ? !authorName.equals(that.authorName) : that.authorName != null)
			return false;

		if (duration != null ? !duration.equals(that.duration) : that.duration != null)
			return false;

		if (mediaSource != null ? !mediaSource.equals(that.mediaSource) : that.mediaSource != null)
			return false;

		if ((menuClickListener == null) != (that.menuClickListener == null))
			return false;

		return (clickListener == null) == (that.clickListener == null);
	}

	@Override
	public final View buildView(ViewGroup parent)
	{
		DownloadedMediaInfoView view = new DownloadedMediaInfoView(parent.getContext());
		// Full width (-1 is MATCH_PARENT) and height that wraps its content (-2 is WRAP_CONTENT).
		view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
		return view;
	}

	@Override
	public final DownloadedMediaInfoModel id(long id)
	{
		super.id(id);
		return this;
	}

	@Override
	public final void unbind(Object o)
	{
		DownloadedMediaInfoView view = (DownloadedMediaInfoView) o;
		// Only the listeners are cleared here; the text and URL values stay on the view until the
		// next bind overwrites them.
		view.setMenuClickListener(null);
		view.setClickListener(null);
	}

	@Override
	public final int hashCode()
	{
		// Folds the fields in the same order as equals with multiplier 31; a null field adds 0, as
		// do the literal zero terms, and each listener adds 1 only when present.
		int result = super.hashCode() * 31;
		result = (((((result + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31
			+ (mediaIconUrl != null ? mediaIconUrl.hashCode() : 0)) * 31;
		result = (result + (mediaTitle != null ? mediaTitle.hashCode() : 0)) * 31;
		result = (result + (authorName != null ? authorName.hashCode() : 0)) * 31;
		result = (result + (duration != null ? duration.hashCode() : 0)) * 31;

		// listeners contribute their presence only
		return ((result + (mediaSource != null ? mediaSource.hashCode() : 0)) * 31
			+ (menuClickListener != null ? 1 : 0)) * 31
			+ (clickListener != null ? 1 : 0);
	}

	@Override
	public final void handlePreBind(EpoxyViewHolder holder, DownloadedMediaInfoView o, int position)
	{
		// Same mutation check as in handlePostBind, made before the bind starts.
		this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public final int getSpanSize(int totalSpanCount, int position, int itemCount)
	{
		// Returning the full span count makes the row fill a whole line of a grid, for example 2
		// of 2 spans.
		return totalSpanCount;
	}

	@Override
	public final int getViewType()
	{
		// Every instance reports the same view type.
		return 0;
	}

	@Override
	public final String toString()
	{
		// The base model's string is appended after the closing brace of this model's fields.
		String superString = super.toString();
		StringBuilder builder = new StringBuilder();
		builder.append("DownloadedMediaInfoItemViewModel_{mediaIconUrl_String=");
		builder.append(mediaIconUrl);
		builder.append(", mediaTitle_String=");
		builder.append(mediaTitle);
		builder.append(", authorName_String=");
		builder.append(authorName);
		builder.append(", duration_String=");
		builder.append(duration);
		builder.append(", mediaSource_MediaSource=");
		builder.append(mediaSource);
		builder.append(", menuClickListener_OnClickListener=");
		builder.append(menuClickListener);
		builder.append(", clickListener_OnClickListener=");
		builder.append(clickListener);
		builder.append("}");
		builder.append(superString);
		return builder.toString();
	}

	@Override
	public final void bind(Object o)
	{
		// A bind with no previous model copies every field.
		this.applyFields((DownloadedMediaInfoView) o);
	}
	
	/**
	 * Copies every field, nulls included, onto the view. Used by bind(Object), and by
	 * bind(Object, EpoxyModel) when the previous model is of another type.
	 */
	public final void applyFields(DownloadedMediaInfoView view) {
		view.setDuration(duration);
		view.setMediaTitle(mediaTitle);
		view.setMediaSource(mediaSource);
		view.setClickListener(clickListener);
		view.setMediaIconUrl(mediaIconUrl);
		view.setMenuClickListener(menuClickListener);
		view.setAuthorName(authorName);
	}
}

/*
 * Epoxy model for one recommended-app row. It builds an AppItemView in code, copies the app and
 * click listener into that view on bind, and in handlePostBind fills the title, loads the icon
 * through Glide and attaches the listener. addTo() throws unless setApp() was called first.
 * equals() and hashCode() compare the app by value but the listener only by whether it is set, so
 * replacing one non-null listener with another does not count as a change.
 */
package app.recommendation.apps;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.video.downloader.snapx.domain.model.RecommendationApp;

import com.video.downloader.snapx.glide.GlideApp;
import com.video.downloader.snapx.glide.GlideRequest;

import java.util.BitSet;

import kotlin.jvm.internal.Intrinsics;

import utils.GlideRequestHelper;

public final class AppItemViewModel extends EpoxyModel implements GeneratedModel<AppItemView> {
    public RecommendationApp app;
    public View.OnClickListener clickListener;

    /**
     * Bit 0 records that setApp was called; addTo() throws without it.
     */
    public final BitSet assignedFlags = new BitSet(2);

    public AppItemViewModel() {
    }

    /**
     * Marks app as assigned, so the required-value check in addTo() passes even when null is passed.
     */
    public final AppItemViewModel setApp(RecommendationApp recommendationApp) {
        this.assignedFlags.set(0);
        // onMutation() runs before the write so Epoxy can detect a change made after the model was
        // added to a controller.
        onMutation();
        this.app = recommendationApp;
        return this;
    }

    /**
     * Not recorded in assignedFlags, so the listener is optional.
     */
    public final AppItemViewModel setClickListener(AppClickListener appClickListener) {
        onMutation();
        this.clickListener = appClickListener;
        return this;
    }


    @Override
    public final void handlePostBind(AppItemView appItemView, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        TextView titleView = appItemView.binding.title;
        // getApp() throws if bind() left app null; a null title is shown as an empty string.
        String title = appItemView.getApp().getTitle();
        titleView.setText(title == null ? "" : title);

        GlideRequest<Drawable> request = GlideApp.with(appItemView.getContext()).load(appItemView.getApp().getIcon());
        Intrinsics.checkNotNullExpressionValue(request, "with(context)\n            .load(app.icon)");

        Context context = appItemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");


        // The helper adds shared request options for this context before centerCrop and the icon
        // target.
        GlideRequestHelper.applyOptions(request, context).centerCrop().into(appItemView.binding.icon);

        // The listener is read back from the view, where bind() stored it, so it reflects the
        // value bound just before this call.
        appItemView.setOnClickListener(appItemView.getClickListener());
    }


    @Override
    public final void addTo(EpoxyController epoxyController) {
        // The model is handed to the controller before the required-app check runs.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setApp");
        }
    }


    @Override
    public final void bind(Object obj, EpoxyModel epoxyModel) {
        AppItemView appItemView = (AppItemView) obj;
        if (!(epoxyModel instanceof AppItemViewModel)) {
            appItemView.setClickListener(this.clickListener);
            appItemView.setApp(this.app);
            return;
        }
        AppItemViewModel appItemViewModel = (AppItemViewModel) epoxyModel;
        View.OnClickListener listener = this.clickListener;
        if ((listener == null) != (appItemViewModel.clickListener == null)) {
            appItemView.setClickListener(listener);
        }
        RecommendationApp recommendationApp = this.app;
        RecommendationApp previousApp = appItemViewModel.app;

        // Null-aware comparison in which two nulls count as equal, as in equals().
        if (recommendationApp == null) {
            if (previousApp != null) {
                appItemView.setApp(this.app);
            }
        } else if (!recommendationApp.equals(previousApp)) {
            appItemView.setApp(this.app);
        }
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        View view = new AppItemView(context, null);
        // The row takes the full width, and its height fits the content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final int getDefaultLayout() {
        // No layout id exists because buildView() builds the view in code.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes each row fill a whole grid row; with 3 spans this
        // returns 3.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final AppItemViewModel id(long id) {
        // Narrows the return type to AppItemViewModel so setter calls can be chained.
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(Object obj) {
        ((AppItemView) obj).setClickListener(null);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AppItemViewModel_{app_RecommendationApp=");
        builder.append(this.app);
        builder.append(", clickListener_OnClickListener=");
        builder.append(this.clickListener);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, AppItemView appItemView, int position) {
        // Fails if the model changed between addTo() and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // instanceof also rejects null before any field is compared.
        if (!(obj instanceof AppItemViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        AppItemViewModel appItemViewModel = (AppItemViewModel) obj;
        if (appItemViewModel != null) {
            RecommendationApp recommendationApp = this.app;
            if (recommendationApp == null ? appItemViewModel.app != null : !recommendationApp.equals(appItemViewModel.app)) {
                return false;
            }
            // Only whether a listener is set counts, matching bind() and hashCode().
            return (this.clickListener == null) == (appItemViewModel.clickListener == null);

        }
        throw null;
    }

    @Override
    public final void bind(Object obj) {
        AppItemView appItemView = (AppItemView) obj;
        appItemView.setClickListener(clickListener);
        appItemView.setApp(app);
    }

    @Override
    public final int hashCode() {
        // With a null app and no listener the result is super.hashCode() multiplied by 31 six
        // times, wrapping on int overflow; a set listener adds 1.
        int result = super.hashCode() * 31;
        RecommendationApp recommendationApp = this.app;
        int partial = (((((result + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31
                + (recommendationApp != null ? recommendationApp.hashCode() : 0)) * 31;
        return (partial + (this.clickListener != null ? 1 : 0));
    }
}

/*
 * Epoxy model that places a programmatically built SnaptikNativeAdView in a list and binds a
 * NativeAdWrapper to it. Equality and hash include the wrapper, so Epoxy's diffing treats a model
 * holding a different ad as changed, and the two-argument bind rebinds the view only when the
 * wrapper differs. The pre-bind and post-bind hooks check that the model was not changed after
 * being added to a controller.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.video.downloader.snapx.ads.SnaptikNativeAdView;

import kotlin.jvm.internal.Intrinsics;

public final class SnaptikNativeAdViewModel extends EpoxyModel<SnaptikNativeAdView> implements GeneratedModel<SnaptikNativeAdView> {
    /**
     * The ad to display; when it stays null, null is passed to the view. It must not change after
     * the model is added to a controller, or the bind hooks report an error.
     */
    public NativeAdWrapper nativeAdWrapper = null;

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state so the bind hooks can detect later changes.
        addWithDebugValidation(controller);
    }

    // Rebinds only when the wrapped ad differs from the previously bound model.
    @Override
    public final void bind(SnaptikNativeAdView view, EpoxyModel previouslyBoundModel) {
        if (!(previouslyBoundModel instanceof SnaptikNativeAdViewModel)) {
            view.setNativeAdWrapper(this.nativeAdWrapper);
        } else {
            SnaptikNativeAdViewModel previousModel = (SnaptikNativeAdViewModel) previouslyBoundModel;
            NativeAdWrapper nativeAdWrapper = this.nativeAdWrapper;
            NativeAdWrapper previousWrapper = previousModel.nativeAdWrapper;
            // Rebinds when exactly one wrapper is null, or when both are non-null and unequal; two
            // nulls or two equal wrappers skip the call.
            if (nativeAdWrapper != null ? !nativeAdWrapper.equals(previousWrapper) : previousWrapper != null) {
                view.setNativeAdWrapper(this.nativeAdWrapper);
            }
        }
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        SnaptikNativeAdView snaptikNativeAdView = new SnaptikNativeAdView(context, null);
        // Full width and content height are set in code, since no layout resource is used.
        snaptikNativeAdView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return snaptikNativeAdView;
    }

    @Override
    public final String toString() {
        return new StringBuilder("SnaptikNativeAdViewModel_{nativeAdWrapper_NativeAdWrapper=").append(this.nativeAdWrapper).append("}").append(super.toString()).toString();
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, SnaptikNativeAdView view, int position) {
        // Fails if the model changed between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(SnaptikNativeAdView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // super.equals compares the base model fields before the wrapper is checked.
        if (!(obj instanceof SnaptikNativeAdViewModel) || !super.equals(obj)) {
            return false;
        }
        SnaptikNativeAdViewModel otherModel = (SnaptikNativeAdViewModel) obj;
        NativeAdWrapper nativeAdWrapper = this.nativeAdWrapper;
        NativeAdWrapper otherWrapper = otherModel.nativeAdWrapper;
        if (nativeAdWrapper != null) {
            if (!nativeAdWrapper.equals(otherWrapper)) {
                return false;
            }
            return true;
        } else if (otherWrapper != null) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final void bind(SnaptikNativeAdView view) {
        view.setNativeAdWrapper(this.nativeAdWrapper);
    }

    @Override
    public final int hashCode() {
        int wrapperHash;
        // Four fixed zero terms leave the base hash multiplied by 31 five times, with int overflow
        // wrapping: a base hash of 1 becomes 28629151 before the wrapper's hash is added.
        int hashCode = ((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31;
        NativeAdWrapper nativeAdWrapper = this.nativeAdWrapper;
        if (nativeAdWrapper != null) {
            wrapperHash = nativeAdWrapper.hashCode();
        } else {
            wrapperHash = 0;
        }
        return hashCode + wrapperHash;
    }

    @Override
    public final int getDefaultLayout() {
        // The view comes from buildView, so a request for a layout id is an error.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int spanCount, int position, int itemCount) {
        // Spans every column of a grid, so the ad takes a full row.
        return spanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    /**
     * Returns this model type so the call can be chained with the model's other setters.
     */
    @Override
    public final SnaptikNativeAdViewModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Nothing is released on unbind; the view keeps its last wrapper until it is bound again.
     */
    @Override
    public final void unbind(SnaptikNativeAdView view) {
    }
}

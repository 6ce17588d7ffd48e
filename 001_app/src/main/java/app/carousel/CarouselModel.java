/*
 * Describes one carousel row as an Epoxy model that builds its own CarouselRecyclerView in code
 * instead of inflating a layout. Setter-style methods record the chosen attribute in
 * assignedAttributes and then change a field. A full bind pushes the chosen padding, the size
 * hint, the fixed-size flag and the child models onto the view. When a previously bound model is
 * supplied, the diffing bind compares against it and calls only the view setters whose values
 * changed. equals and hashCode cover the bound values, which is how Epoxy tells a changed row from
 * an unchanged one.
 */
package app.carousel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyViewHolder;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class CarouselModel extends EpoxyModel implements GeneratedModel<CarouselRecyclerView> {
    /**
     * One bit per attribute: 2 numViewsToShowOnScreen, 3 initial prefetch count, 4 padding
     * resource, 5 paddingDp, 6 padding object, 7 models. padding() sets 6 and clears 4 and 5, and
     * defaultNumViewsToShow sets 2 and clears 3, so each group keeps the last choice.
     */
    public final BitSet assignedAttributes = new BitSet(8);
    public boolean hasFixedSize = false;
    public float numViewsToShowOnScreen = 0.0f;
    public List<? extends EpoxyModel<?>> models;
    /**
     * -1 is the value bindAttributes passes to setPaddingDp when no padding bit is set.
     */
    public int paddingDp = -1;
    public Carousel.Padding padding = null;

    /**
     * Choosing a padding object resets paddingDp to -1, so an earlier dp value no longer counts in
     * equals and hashCode.
     */
    public final CarouselModel padding(Carousel.Padding padding) {
        this.assignedAttributes.set(6);
        this.assignedAttributes.clear(4);
        this.assignedAttributes.clear(5);
        this.paddingDp = -1;
        // Epoxy's mutation check runs before the field is written, so a model that may no longer
        // change fails without a partial update.
        onMutation();
        this.padding = padding;
        return this;
    }

    /**
     * The model is added first and then rejected unless bit 7 (models) was assigned, so the
     * exception surfaces while the controller builds its models.
     */
    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        if (!this.assignedAttributes.get(7)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        CarouselRecyclerView carouselRecyclerView = new CarouselRecyclerView(context, null);
        carouselRecyclerView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return carouselRecyclerView;
    }

    /**
     * Clears the carousel's child models so a recycled view does not keep the previous row's
     * items.
     */
    @Override
    public final void unbind(Object object) {
        EpoxyRecyclerView carouselRecyclerView = (CarouselRecyclerView) object;
        carouselRecyclerView.clear();
    }

    /**
     * Epoxy's validation throws if equals-relevant state changed after the model was added; the
     * position only goes into the error message.
     */
    @Override
    public final void handlePreBind(EpoxyViewHolder holder, CarouselRecyclerView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Same check after binding, catching changes made during bind itself.
     */
    @Override
    public final void handlePostBind(CarouselRecyclerView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final String toString() {
        // itemWidth, initialPrefetchItemCount and paddingRes print as 0 because this model never
        // stores them.
        StringBuilder builder = new StringBuilder("SnaptikCarouselModel_{itemWidth_Int=").append(0).append(", hasFixedSize_Boolean=");
        builder.append(this.hasFixedSize);
        builder.append(", numViewsToShowOnScreen_Float=");
        builder.append(this.numViewsToShowOnScreen);
        builder.append(", initialPrefetchItemCount_Int=");
        builder.append(0);
        builder.append(", paddingRes_Int=");
        builder.append(0);
        builder.append(", paddingDp_Int=");
        builder.append(this.paddingDp);
        builder.append(", padding_Padding=");
        builder.append(this.padding);
        builder.append(", models_List=");
        builder.append(this.models);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    /**
     * Reached only if something asks for a layout id, since buildView creates the view directly.
     */
    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    public final CarouselModel defaultNumViewsToShow() {
        this.assignedAttributes.set(2);
        this.assignedAttributes.clear(3);
        onMutation();
        // Picks the view-count hint over the prefetch count, so bind calls
        // setNumViewsToShowOnScreen(4.0f).
        this.numViewsToShowOnScreen = 4.0f;
        return this;
    }

    @Override
    public final void bind(Object object) {
        bindAttributes((CarouselRecyclerView) object);
    }

    /**
     * previous is the model last bound to this view; a previous model of another type gets a full
     * bindAttributes.
     */
    @Override
    public final void bind(Object object, EpoxyModel epoxyModel) {
        CarouselRecyclerView carouselRecyclerView = (CarouselRecyclerView) object;
        if (!(epoxyModel instanceof CarouselModel)) {
            bindAttributes(carouselRecyclerView);
            return;
        }
        CarouselModel carouselModel = (CarouselModel) epoxyModel;
        if (this.assignedAttributes.get(4)) {
            // paddingRes is always 0, so there is nothing to update
        } else if (this.assignedAttributes.get(5)) {
            if (this.paddingDp != carouselModel.paddingDp) {
                carouselRecyclerView.setPaddingDp(this.paddingDp);
            }
        } else if (this.assignedAttributes.get(6)) {
            // If the previous model used a different padding source, the padding object is applied
            // even when it is equal by value.
            if (!carouselModel.assignedAttributes.get(6)) {
                carouselRecyclerView.setPadding(this.padding);
            } else if (!Objects.equals(this.padding, carouselModel.padding)) {
                carouselRecyclerView.setPadding(this.padding);
            }
        } else if (carouselModel.assignedAttributes.get(4) || carouselModel.assignedAttributes.get(5) || carouselModel.assignedAttributes.get(6)) {
            // Neither padding source is set here but the previous model had one, so padding goes
            // back to paddingDp; e.g. previous padding(p), current none, gives setPaddingDp(-1).
            carouselRecyclerView.setPaddingDp(this.paddingDp);
        }
        // Compared on every diff because it has no attribute bit.
        boolean hasFixedSize = this.hasFixedSize;
        if (hasFixedSize != carouselModel.hasFixedSize) {
            carouselRecyclerView.setHasFixedSize(hasFixedSize);
        }
        // With only bit 3 set, nothing is updated here, since the prefetch count is always 0.
        if (this.assignedAttributes.get(2)) {
            if (Float.compare(carouselModel.numViewsToShowOnScreen, this.numViewsToShowOnScreen) != 0) {
                carouselRecyclerView.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
            }
        } else if (!this.assignedAttributes.get(3) && (carouselModel.assignedAttributes.get(2) || carouselModel.assignedAttributes.get(3))) {
            // The previous model chose a size setting and this one chose none, so the view goes
            // back to this model's numViewsToShowOnScreen.
            carouselRecyclerView.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
        }
        List<? extends EpoxyModel<?>> list = this.models;
        List<? extends EpoxyModel<?>> list2 = carouselModel.models;
        // Models are re-set when the lists differ by equals; a null list after a non-null one is
        // pushed as null, and null after null changes nothing.
        if (list != null) {
            if (!list.equals(list2)) {
                carouselRecyclerView.setModels(this.models);
                return;
            }
            return;
        }
        if (list2 != null) {
            carouselRecyclerView.setModels(this.models);
        }
    }

    /**
     * assignedAttributes is not compared, only the values; numViewsToShowOnScreen uses
     * Float.compare, so NaN equals NaN and 0.0f differs from -0.0f.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CarouselModel) || !super.equals(obj)) {
            return false;
        }
        CarouselModel carouselModel = (CarouselModel) obj;
        if (this.hasFixedSize != carouselModel.hasFixedSize) {
            return false;
        }
        if (!(Float.compare(carouselModel.numViewsToShowOnScreen, this.numViewsToShowOnScreen) == 0)) {
            return false;
        }
        if (this.paddingDp != carouselModel.paddingDp) {
            return false;
        }
        if (this.padding == null ? carouselModel.padding != null : !this.padding.equals(carouselModel.padding)) {
            return false;
        }
        if (this.models == null ? carouselModel.models != null : !this.models.equals(carouselModel.models)) {
            return false;
        }
        return true;
    }

    /**
     * Returning the full span count makes the carousel take a whole row in a grid layout.
     */
    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    /**
     * 0.0f and -0.0f both hash to 0 while equals tells them apart, which still gives equal models
     * equal hashes.
     */
    @Override
    public final int hashCode() {
        // Attributes that are never set here contribute 0
        int result = ((((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (this.hasFixedSize ? 1 : 0)) * 31;
        float numViews = this.numViewsToShowOnScreen;
        int withNumViews = ((((result + (numViews != 0.0f ? Float.floatToIntBits(numViews) : 0)) * 31 + 0) * 31 + 0) * 31 + this.paddingDp) * 31;
        Carousel.Padding padding = this.padding;
        int withPadding = (withNumViews + (padding != null ? padding.hashCode() : 0)) * 31;
        int modelsHash = 0;
        List<? extends EpoxyModel<?>> list = this.models;
        if (list != null) {
            modelsHash = list.hashCode();
        }
        return withPadding + modelsHash;
    }

    /**
     * Overridden only so chained calls keep the CarouselModel type.
     */
    @Override
    public final CarouselModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Full bind for a view with no previous model: applies one padding source, falling back to
     * setPaddingDp(paddingDp). It then applies fixed size, either the view-count hint or the
     * prefetch count, the item width, and finally the models.
     */
    public final void bindAttributes(CarouselRecyclerView carouselRecyclerView) {
        if (this.assignedAttributes.get(4)) {
            carouselRecyclerView.setPaddingRes(0);
        } else if (this.assignedAttributes.get(5)) {
            carouselRecyclerView.setPaddingDp(this.paddingDp);
        } else if (this.assignedAttributes.get(6)) {
            carouselRecyclerView.setPadding(this.padding);
        } else {
            carouselRecyclerView.setPaddingDp(this.paddingDp);
        }
        carouselRecyclerView.setHasFixedSize(this.hasFixedSize);
        if (this.assignedAttributes.get(2)) {
            carouselRecyclerView.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
        } else if (this.assignedAttributes.get(3)) {
            carouselRecyclerView.setInitialPrefetchItemCount(0);
        } else {
            carouselRecyclerView.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
        }
        // Always 0, so a recycled view never keeps an earlier itemWidth and the conflict check in
        // onChildAttachedToWindow cannot trip.
        carouselRecyclerView.setItemWidth(0);
        carouselRecyclerView.setModels(this.models);
    }
}

package download;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;
import com.snaptik5.videodownloader.nologo.R;

import java.util.BitSet;
import java.util.Objects;

/**
 * The header row of a home carousel: its title and a "see all" link; a click on the row runs
 * clickListener. Bit 0 of assignedAttributes marks the title as set.
 */
public class CarouselHeaderEpoxyModel extends EpoxyModel<View> {
    public final BitSet assignedAttributes = new BitSet(1);
    public String title;
    public View.OnClickListener clickListener;

    @Override
    protected int getDefaultLayout() {
        return R.layout.carousel_header_item;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for title");
        }
    }

    @Override
    public void bind(View view) {
        ((TextView) view.findViewById(R.id.carousel_header_title)).setText(title);
        view.setOnClickListener(clickListener);
    }

    @Override
    public void unbind(View view) {
        view.setOnClickListener(null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CarouselHeaderEpoxyModel) || !super.equals(other)) {
            return false;
        }
        CarouselHeaderEpoxyModel that = (CarouselHeaderEpoxyModel) other;
        // Listeners are compared by presence only, as Epoxy's generated models do.
        return Objects.equals(title, that.title) && (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * super.hashCode() + Objects.hashCode(title)) + (clickListener != null ? 1 : 0);
    }
}

package download;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.snaptik5.videodownloader.nologo.R;

/**
 * A full-width row with a progress spinner, shown while the list is still loading.
 */
public final class LoadingModel extends EpoxyModel<View> {
    @Override
    protected int getDefaultLayout() {
        return R.layout.downloads_loading_item_view;
    }
}

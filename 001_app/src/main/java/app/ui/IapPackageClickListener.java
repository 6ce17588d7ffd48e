/*
 * Click listener tied to one row position: a click makes the IapPackageSelectionView select that
 * position.
 */
package app.ui;

import android.view.View;

import com.video.downloader.snapx.ui.customview.IapPackageSelectionView;

import kotlin.jvm.internal.Intrinsics;

public final class IapPackageClickListener implements View.OnClickListener {
    public final IapPackageSelectionView selectionView;
    public final int position;

    public IapPackageClickListener(IapPackageSelectionView selectionView, int position) {
        this.selectionView = selectionView;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        IapPackageSelectionView sel = selectionView;
        int pos = position;
        // Throws if the captured view is null, before any selection change happens.
        Intrinsics.checkNotNullParameter(sel, "this$0");
        sel.setSelectedPosition(pos);
    }
}

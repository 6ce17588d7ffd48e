/*
 * Lays out child views in a horizontal row with a 2 dp inset and tracks which one is selected. The
 * setter pushes that index into each child's selected flag.
 */
package com.video.downloader.snapx.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.snaptik5.videodownloader.nologo.R;

import java.util.Iterator;

import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

import util.Dimensions;

public final class IapPackageSelectionView extends LinearLayout {
    public int selectedPosition;

    public IapPackageSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundResource(R.drawable.iap_items_background);

        int padding = Dimensions.dpToPx(context, 2);
        setPadding(padding, padding, padding, padding);
    }

    public final int getSelectedPosition() {

        return selectedPosition;
    }

    // Marks only the child at the given position as selected.
    public final void setSelectedPosition(int value) {
        selectedPosition = value;
        Iterator iterator = RangesKt.until(0, getChildCount()).iterator();

        while (iterator.hasNext()) {
            int itemIndex = ((IntIterator) iterator).nextInt();
            getChildAt(itemIndex).setSelected(selectedPosition == itemIndex);
        }
    }
}

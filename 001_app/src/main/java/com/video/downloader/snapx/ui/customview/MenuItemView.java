/*
 * Builds a menu row from a layout with an icon and a title, then fills both from the icon and
 * title attributes given in XML. Any attribute left out keeps whatever the layout itself supplies.
 */
package com.video.downloader.snapx.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.snaptik5.videodownloader.nologo.R;

import util.Styleable;

public final class MenuItemView extends ConstraintLayout {
    /**
     * Custom view that represents a menu item, including an icon and a title.
     */
    public MenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.menu_item_view, this);

        // missingId tracks the id being checked, so the exception names the first missing view.
        int missingId = R.id.icon;
        ImageView imageView = ViewBindings.findChildViewById(this, R.id.icon);
        if (imageView != null) {
            missingId = R.id.title;
            TextView textView = ViewBindings.findChildViewById(this, R.id.title);
            if (textView != null) {
                // The ripple background is set only after both children are confirmed to exist.
                setBackgroundResource(R.drawable.ripple_rounded_background);
                // Index 0 is read as the icon drawable and index 1 as the title string.
                TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, Styleable.MenuItemView, 0, 0);
                try {
                    Drawable icon = typedArray.getDrawable(0);
                    if (icon != null) {
                        imageView.setImageDrawable(icon);
                    }
                    String title = typedArray.getString(1);
                    if (title != null) {
                        textView.setText(title);
                    }
                    // The return inside try still runs the finally block, so the typed array is
                    // recycled on every path that reaches here, including an exception thrown
                    // while reading.
                    return;
                } finally {
                    typedArray.recycle();
                }
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

package util;

import com.snaptik5.videodownloader.nologo.R;

/**
 * The custom views' attribute arrays; see attrs_ui.xml for the order of each.
 */
public final class Styleable {
    public static final int[] MenuItemView = R.styleable.MenuItemView;
    public static final int[] ProgressView = R.styleable.ProgressView;

    private Styleable() {
    }
}

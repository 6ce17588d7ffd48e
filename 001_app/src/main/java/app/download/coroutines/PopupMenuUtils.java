/*
 * Makes a PopupMenu show its item icons by forcing them on.
 */
package app.download.coroutines;

import android.widget.PopupMenu;

public final class PopupMenuUtils
{
	public final static void forceShowIcons(PopupMenu menu)
	{
		menu.setForceShowIcon(true);
	}
}

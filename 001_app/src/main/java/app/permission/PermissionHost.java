package app.permission;

import android.app.Activity;

/**
 * Supplies the activity and the fragment that receives the
 * permission request results.
 */
public interface PermissionHost
{
	public Activity getActivity();
	/**
	 * Null means no fragment is available, and PermissionRequester then reports
	 * ACTIVITY_DESTROYED.
	 */
	public PermissionFragment getPermissionFragment();
}

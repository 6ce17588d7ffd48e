package app.permission;

import android.util.SparseArray;

import eg.a_2;
import eg.l_2;

import fg.k_2;

/**
 * Deferred request, run from PermissionFragment.D. On any exception the callback is removed and
 * given empty arrays, so the caller waiting on it still gets a result.
 */
public final class PendingRequestLambda
extends k_2
implements a_2
{
	public final PermissionFragment permissionFragment;
	public final int requestCode;
	public final l_2<Integer, sf.i_2> requestAction;
	
	public PendingRequestLambda(PermissionFragment permissionFragment
			, int requestCode 
			, PermissionRequestLambda fragmentRequestPermissions)
	{
		super(0);
		this.permissionFragment = permissionFragment;
		this.requestCode = requestCode;
		this.requestAction = fragmentRequestPermissions;
	}
	
	@Override
	public final Object j()
	{
		PermissionFragment fragment = this.permissionFragment;
		int requestCode = this.requestCode;

		try
		{
			this.requestAction.c(requestCode);
		}
		catch (Exception e)
		{
			SparseArray<PermissionCallback> callbacks = fragment.permissionCallbacks;
			int index = callbacks.indexOfKey(requestCode);

			PermissionCallback callback;
			if (index < 0)
			{
				callback = null;
			}
			else
			{
				callback = callbacks.valueAt(index);
				callbacks.removeAt(index);
			}

			if (callback != null)
				callback.onPermissionsResult(new String[0], new int[0]);
		}
		
		return sf.i_2.a;
	}
}

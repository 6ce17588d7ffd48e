/*
 * Wraps a PermissionRequestLambda together with its request code, so PermissionFragment can queue
 * the call and later run it without arguments.
 */
package app.permission;

import android.util.SparseArray;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Deferred request, run from PermissionFragment.onCreate. On any exception the callback is removed and
 * given empty arrays, so the caller waiting on it still gets a result.
 */
public final class PendingRequestLambda
extends Lambda
implements Function0
{
	public final PermissionFragment permissionFragment;
	public final int requestCode;
	public final Function1<Integer, kotlin.Unit> requestAction;
	
	public PendingRequestLambda(PermissionFragment permissionFragment
			, int requestCode 
			, PermissionRequestLambda requestAction)
	{
		super(0);
		this.permissionFragment = permissionFragment;
		this.requestCode = requestCode;
		this.requestAction = requestAction;
	}
	
	@Override
	public final Object invoke()
	{
		PermissionFragment fragment = this.permissionFragment;
		int requestCode = this.requestCode;

		try
		{
			// Can throw, for example when the fragment is not attached to a host.
			this.requestAction.invoke(requestCode);
		}
		catch (Exception e)
		{
			SparseArray<PermissionCallback> callbacks = fragment.permissionCallbacks;
			// The code is looked up again; if it is no longer in the array, the index is negative
			// and no callback is called.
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
		
		// The result is always Unit, whether the request was sent or failed.
		return kotlin.Unit.INSTANCE;
	}
}

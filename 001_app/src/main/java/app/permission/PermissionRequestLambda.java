package app.permission;

import androidx.fragment.app.FragmentManager;

import eg.l_2;

import fg.k_2;

public final class PermissionRequestLambda
extends k_2
implements l_2
{
	public final PermissionFragment permissionFragment;
	public final String[] permissions;
	
	public PermissionRequestLambda(PermissionFragment permissionFragment
			, String[] permissions)
	{
		super(1);
		this.permissionFragment = permissionFragment;
		this.permissions = permissions;
	}
	
	@Override
	public final Object c(Object o)
	{
		int requestCode = ((Number) o).intValue();

		PermissionFragment fragment = this.permissionFragment;
		String[] permissions = this.permissions;
		
		// This exception is caught by requestPermissions or PendingRequestLambda, which then fail
		// the request with empty arrays.
		if (fragment.S == null)
			throw new IllegalStateException("Fragment " 
			+ fragment
			+ " not attached to Activity");
		
		FragmentManager fragMgr = fragment.l();

		if (fragMgr.C != null)
		{
			// The record carries the same request code the callback is stored under in
			// permissionCallbacks.
			FragmentManager.LaunchedFragmentInfo pr = new FragmentManager.LaunchedFragmentInfo(
					fragment.E, requestCode);
			
			fragMgr.D.addLast(pr);
			fragMgr.C.h(permissions);
		}
		else
			fragMgr.u.getClass();
		
		return sf.i_2.a;
	}
}

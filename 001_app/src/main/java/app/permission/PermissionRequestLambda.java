/*
 * Sends one permission request through the Fragment's framework requestPermissions, taking the
 * request code as its single boxed argument.
 */
package app.permission;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class PermissionRequestLambda
extends Lambda
implements Function1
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
	public final Object invoke(Object o)
	{
		int requestCode = ((Number) o).intValue();

		PermissionFragment fragment = this.permissionFragment;
		String[] permissions = this.permissions;
		
		// Throws IllegalStateException when the fragment has no host; both callers catch it and
		// answer the callback with empty arrays.
		if (fragment.getHost() == null)
			throw new IllegalStateException("Fragment " 
			+ fragment
			+ " not attached to Activity");
		
		// The Fragment's two-argument overload, not this fragment's callback-taking method.
		fragment.requestPermissions(permissions, requestCode);

		
		return kotlin.Unit.INSTANCE;
	}
}

package app.permission;

import android.app.Activity;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function0;

/**
 * A PermissionHost backed by a FragmentActivity. The PermissionFragment
 * is added to the activity when it is missing.
 */
public final class FragmentPermissionHost
implements PermissionHost
{
	public final Function0<FragmentActivity> activityProvider;
	
	public FragmentPermissionHost(Function0<? extends FragmentActivity> activityProvider)
	{
		this.activityProvider = (Function0<FragmentActivity>) activityProvider;
	}
	
	@Override
	public final Activity getActivity()
	{
		return this.activityProvider.invoke();
	}
	
	/**
	 * Returns null when there is no activity, when getSupportFragmentManager() returns null or when fragMgr.isDestroyed() is true.
	 * Otherwise it returns the existing fragment or a newly added one.
	 */
	@Override
	public final PermissionFragment getPermissionFragment()
	{
		FragmentActivity activity = this.activityProvider.invoke();
		PermissionFragment permfrag = null;

		if (activity != null)
		{
			FragmentManager fragMgr = activity.getSupportFragmentManager();

			if (fragMgr != null)
			{
				if (fragMgr.isDestroyed())
					fragMgr = null;
				
				if (fragMgr != null)
				{
					Fragment frag = fragMgr.findFragmentByTag("ActivityCallbackFragment");
					
					if (frag instanceof PermissionFragment)
						permfrag = (PermissionFragment) frag;

					if (permfrag == null || permfrag.isRemoving())
					{
						// Added under the same tag the lookup uses. A fresh fragment queues
						// requests until its onCreate runs.
						permfrag = new PermissionFragment();
						
						FragmentTransaction transaction = fragMgr.beginTransaction();
						transaction.add(permfrag, "ActivityCallbackFragment");
						
						transaction.commitAllowingStateLoss();
					}
				}
			}
		}
		
		return permfrag;
	}
}

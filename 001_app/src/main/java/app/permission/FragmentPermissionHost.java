package app.permission;

import android.app.Activity;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import eg.a_2;

/**
 * A PermissionHost backed by a FragmentActivity. The PermissionFragment
 * is added to the activity when it is missing.
 */
public final class FragmentPermissionHost
implements PermissionHost
{
	public final a_2<FragmentActivity> fragmentProvider;
	
	public FragmentPermissionHost(a_2<? extends FragmentActivity> fragmentProvider)
	{
		this.fragmentProvider = (a_2<FragmentActivity>) fragmentProvider;
	}
	
	@Override
	public final Activity getActivity()
	{
		return this.fragmentProvider.j();
	}
	
	/**
	 * Returns null when there is no activity, when B() returns null or when fragMgr.H is set.
	 * Otherwise it returns the existing fragment or a newly added one.
	 */
	@Override
	public final PermissionFragment getPermissionFragment()
	{
		FragmentActivity activity = this.fragmentProvider.j();
		PermissionFragment permfrag = null;

		if (activity != null)
		{
			FragmentManager fragMgr = activity.B();

			if (fragMgr != null)
			{
				if (fragMgr.H)
					fragMgr = null;
				
				if (fragMgr != null)
				{
					Fragment frag = fragMgr.F("ActivityCallbackFragment");
					
					if (frag instanceof PermissionFragment)
						permfrag = (PermissionFragment) frag;

					if (permfrag == null || permfrag.L)
					{
						// Added under the same tag the lookup uses. A fresh fragment queues
						// requests until its D runs.
						permfrag = new PermissionFragment();
						
						BackStackRecord transaction = new BackStackRecord(fragMgr);
						transaction.f(0, permfrag, "ActivityCallbackFragment", 1);
						
						transaction.d(true);
					}
				}
			}
		}
		
		return permfrag;
	}
}

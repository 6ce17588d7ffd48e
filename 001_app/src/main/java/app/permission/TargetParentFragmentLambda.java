package app.permission;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentHostCallback;

import eg.a_2;

import fg.k_2;

// Returns the activity the fragment is attached to, or null
public final class TargetParentFragmentLambda
extends k_2
implements a_2
{
	public final Fragment fragment;

	public TargetParentFragmentLambda(Fragment fragment)
	{
		super(0);
		this.fragment = fragment;
	}
	
	@Override
	public final Object j()
	{
		// Returns null when fragment.S is null. Otherwise host.B must be a FragmentActivity, or
		// the cast throws.
		FragmentHostCallback host = this.fragment.S;

		if (host == null)
			return null;
		else
			return (FragmentActivity) host.B;
	}
}

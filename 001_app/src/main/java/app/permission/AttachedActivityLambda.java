package app.permission;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

// Returns the activity the fragment is attached to, or null
public final class AttachedActivityLambda
extends Lambda<FragmentActivity>
implements Function0<FragmentActivity>
{
	public final Fragment fragment;

	public AttachedActivityLambda(Fragment fragment)
	{
		super(0);
		this.fragment = fragment;
	}
	
	@Override
	public final FragmentActivity invoke()
	{
		// Returns null when the fragment has no host yet (or any more).
		Object host = this.fragment.getHost();

		if (host == null)
			return null;
		else
			return this.fragment.getActivity();
	}
}

package app.permission;

import androidx.fragment.app.FragmentActivity;

import eg.a_2;

import fg.k_2;

public final class ParentFragmentLambda
extends k_2
implements a_2
{
	public final FragmentActivity fragment;
	
	public ParentFragmentLambda(FragmentActivity fragment)
	{
		super(0);
		this.fragment = fragment;
	}

	/**
	 * Returns the activity given at construction, never a looked-up one.
	 */
	@Override
	public final Object j()
	{
		return fragment;
	}
}

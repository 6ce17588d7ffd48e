package app.permission;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ParentFragmentLambda
extends Lambda<FragmentActivity>
implements Function0<FragmentActivity>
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
	public final FragmentActivity invoke()
	{
		return fragment;
	}
}

/*
 * Wraps one FragmentActivity as a zero-argument Kotlin function that returns that same activity on
 * every call, for code that expects a Function0 supplier.
 */
package app.permission;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ActivityLambda
extends Lambda<FragmentActivity>
implements Function0<FragmentActivity>
{
	public final FragmentActivity activity;
	
	public ActivityLambda(FragmentActivity activity)
	{
		super(0);
		this.activity = activity;
	}

	/**
	 * Returns the activity given at construction, never a looked-up one.
	 */
	@Override
	public final FragmentActivity invoke()
	{
		return activity;
	}
}

/*
 * Keeps callbacks keyed by request code, sends permission requests through the framework and
 * routes each result to the callback registered under its code. requestPermissions stores the
 * callback first. It then either sends the request at once or, before onCreate, queues it for
 * onCreate to send. Every delivered result removes its callback, and onDestroy cancels and clears
 * whatever is left.
 */
package app.permission;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Invisible fragment which handles permissions request result callbacks.
 *
 */
public final class PermissionFragment
extends Fragment
{

	/**
	 * Keyed by request code; an entry is removed when its result arrives or its send fails, and
	 * all entries are cleared in onDestroy.
	 */
	public final SparseArray<PermissionCallback> permissionCallbacks = new SparseArray<>();

	/**
	 * Handlers for activity results, removed when a result is delivered and cancelled in
	 * onDestroy.
	 */
	public final SparseArray<ActivityResultHandler> activityResultCallbacks = new SparseArray<>();
	
	/**
	 * Holds requests made before onCreate runs. They are executed in order and then cleared there.
	 */
	public final ArrayList<kotlin.jvm.functions.Function0> pendingRequests = new ArrayList<>();
	
	/**
	 * False until onCreate runs and again after onDestroy. Requests are queued while it is false.
	 */
	public boolean isReady;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		SparseArray<ActivityResultHandler> callbacks = this.activityResultCallbacks;
		int index = callbacks.indexOfKey(requestCode);

		ActivityResultHandler callback;

		// An unknown code, including a result that arrives after onDestroy cleared the array, is
		// ignored.
		if (index < 0)
			callback = null;
		else
		{
			callback = callbacks.valueAt(index);
			callbacks.removeAt(index);
		}
		
		if (callback == null)
			return;

		callback.onResult();
	}
	
	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissions, "permissions");
		SparseArray<PermissionCallback> callbacks = this.permissionCallbacks;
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
		
		if (callback == null)
			return;
		
		
		callback.onPermissionsResult(permissions, grantResults);
	}
	
	public final void requestPermissions(String[] permissions, final PermissionRequester.PermissionResultCallback callback)
	{
		final PermissionRequestLambda requestAction = new PermissionRequestLambda(this, permissions);
		SparseArray<PermissionCallback> callbacks = this.permissionCallbacks;
		// SparseArray keeps its keys sorted, so the last key is the largest. Example: keys 1 and 3
		// give 4, and an empty array gives 1, so a new code never collides with a pending one.
		int requestCode = callbacks.size() <= 0 ? 1 : 
			callbacks.keyAt(callbacks.size() - 1) + 1;

		// Registered before the request is sent, so a failure while sending can still find and
		// answer it.
		callbacks.append(requestCode, callback);

		if (isReady)
		{
			try
			{
				// If sending throws, the callback gets empty arrays, which
				// PermissionResultCallback reads as a denial.
				requestAction.invoke(requestCode);
			}
			catch (Exception e)
			{
				SparseArray<PermissionCallback> pending = this.permissionCallbacks;
				int index = pending.indexOfKey(requestCode);

				PermissionCallback removed;
				if (index < 0)
				{
					removed = null;
				}
				else
				{
					removed = pending.valueAt(index);
					pending.removeAt(index);
				}

				if (removed != null)
					removed.onPermissionsResult(new String[0], new int[0]);
			}
		}
		else
			this.pendingRequests.add(new PendingRequestLambda(this, requestCode, requestAction));
		
	}

	@Override
	public final void onDestroy()
	{
		if (this.permissionCallbacks.size() != 0)
		{
			SparseArray<PermissionCallback> callbacks = this.permissionCallbacks;
			int i = 0;

			for (int size = callbacks.size(); i < size; ++i)
			{
				PermissionCallback callback = callbacks.valueAt(i);
				// Each pending callback is told it was cancelled; PermissionResultCallback resumes
				// its waiting caller with ACTIVITY_DESTROYED.
				callback.onRequestCancelled();
			}

			this.permissionCallbacks.clear();
		}
		

		if (this.activityResultCallbacks.size() != 0)
		{
			SparseArray<ActivityResultHandler> callbacks = this.activityResultCallbacks;
			int i = 0;

			for (int size = callbacks.size(); i < size; ++i)
			{
				ActivityResultHandler callback = callbacks.valueAt(i);
				callback.onCancelled();
			}

			this.activityResultCallbacks.clear();
		}
		
		this.isReady = false;
		super.onDestroy();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Set after super.onCreate; from here on, new requests are sent at once instead of being
		// queued.
		this.isReady = true;
		

		for (kotlin.jvm.functions.Function0 request : this.pendingRequests)
			request.invoke();
		
		// Cleared after the loop, so each queued request runs once.
		this.pendingRequests.clear();
		
	}
}

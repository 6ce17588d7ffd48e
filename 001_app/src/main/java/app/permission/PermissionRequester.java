/*
 * Turns a permission request into a suspending call that yields a RequestResult. It first checks
 * the current grants. It returns directly when every permission is granted or there is no
 * activity. Otherwise it registers a PermissionResultCallback with the host's PermissionFragment
 * and returns the coroutine suspension marker until that callback resumes the continuation. The
 * kind of denial is decided from the rationale flag for the first permission, read before and
 * after the request.
 */
package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

import androidx.core.content.ContextCompat;

import androidx.core.app.ActivityCompat;

/**
 * Requests permissions through the host's PermissionFragment and
 * suspends until the result arrives.
 */
public final class PermissionRequester
{
	public final PermissionHost host;
	
	public PermissionRequester(FragmentPermissionHost host)
	{
		this.host = host;
	}

	
	/**
	 * Requests the given permissions. Returns the result directly when all
	 * permissions are already granted or the activity is gone.
	 * @see RequestResult
	 */
	public final Object requestPermissions(String[] permissions
		, Continuation<? super RequestResult> completion)
	{
		// The result when there is no activity.
		RequestResult result = RequestResult.ACTIVITY_DESTROYED;
		Activity activity = this.host.getActivity();
		
		if (activity != null)
		{
			boolean granted = true;
			
			for(String permission : permissions)
			{
				// Stops at the first permission not yet granted; an empty array leaves granted
				// true and returns GRANTED.
				if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
				{
					granted = false;
					break;
				}
			}
			
			if (granted)
				result = RequestResult.GRANTED;
			else
			{
				// Only the first permission is used for the rationale checks, here and in the
				// callback.
				String permission = permissions[0];

				// Captured before the system dialog appears, so the callback can compare it with
				// the value afterwards.
				boolean rationaleShown = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
					? ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
					: false;

				// SafeContinuation lets the result arrive before or after getOrThrow; if the
				// callback fires first, getOrThrow returns the value instead of the suspension
				// marker.
				SafeContinuation 
				continuation = new SafeContinuation<>(IntrinsicsKt.intercepted(completion));
				PermissionFragment fragment = this.host.getPermissionFragment();
				
				// Without a fragment the caller resumes at once with ACTIVITY_DESTROYED.
				if (fragment == null)
					continuation.resumeWith(result);
				else
					fragment.requestPermissions(permissions, new PermissionResultCallback(continuation
										, activity
										, permissions[0]
										, rationaleShown));

				return continuation.getOrThrow();
			}
		}

		return result;
	}
	
	public static enum RequestResult
	{
		GRANTED,
		DENIED,
		DENIED_DONT_ASK_AGAIN,
		DENIED_WITHOUT_DIALOG,
		ACTIVITY_DESTROYED;
		
		private RequestResult()
		{
		}
		
	}
	
	public static final class PermissionResultCallback
	implements PermissionCallback
	{
		public final Continuation<RequestResult> continuation;
		public final Activity activity;
		public final String permission;
		public final boolean rationaleShown;
		
		public PermissionResultCallback(SafeContinuation continuation
			, Activity activity
			, String permission
			, boolean rationaleShown)
		{
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permission, "permission");
			this.continuation = continuation;
			this.activity = activity;
			this.permission = permission;
			this.rationaleShown = rationaleShown;
		}
		
		@Override
		public final void onPermissionsResult(String[] permissions, int[] results)
		{
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissions, "permissions");
			boolean hasResults = !(results.length == 0);
			// Only the first result is checked; empty results, as passed when sending fails, count
			// as a denial.
			boolean granted = hasResults && results[0] == PackageManager.PERMISSION_GRANTED;
			RequestResult result;

			if (granted)
				result = RequestResult.GRANTED;
			else
			{
				Activity activity = this.activity;
				String permission = this.permission;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permission, "permission");

				boolean showRationale;
				
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
					showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
				else
					showRationale = false;

				// Example: a rationale flag of true afterwards gives DENIED whatever it was
				// before; true before and false after gives DENIED_DONT_ASK_AGAIN; false both
				// times gives DENIED_WITHOUT_DIALOG.
				if (showRationale)
					result = RequestResult.DENIED;
				else
					result = (this.rationaleShown) 
								? RequestResult.DENIED_DONT_ASK_AGAIN 
								: RequestResult.DENIED_WITHOUT_DIALOG;
			}
			
			this.continuation.resumeWith(result);
		}

		@Override
		public final void onRequestCancelled() {
			// Called from PermissionFragment.onDestroy for every request still pending.
			continuation.resumeWith(RequestResult.ACTIVITY_DESTROYED);
		}
	}
}

package app.permission;

/**
 * onPermissionsResult receives empty arrays when the request threw before it could start.
 */
public interface PermissionCallback
{
	// Invoked with the result of a permission request
	void onPermissionsResult(String[] permissions, int[] results);
	
	// Invoked when the request is cancelled because its owner
	// was destroyed while the request was pending
	void onRequestCancelled();
}

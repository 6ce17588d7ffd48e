package app.permission;

/**
 * Callback for an activity result kept by PermissionFragment under its request code.
 */
public interface ActivityResultHandler
{
	// Invoked when the activity result for its request code arrives
	void onResult();

	// Invoked when the fragment is destroyed while the result is still pending
	void onCancelled();
}

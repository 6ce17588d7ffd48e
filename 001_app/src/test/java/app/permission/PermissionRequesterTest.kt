/*
 * Tests PermissionRequester.requestPermissions through a FragmentPermissionHost under Robolectric
 * in three cases: no activity, a permission already granted, and a missing permission whose answer
 * comes back through the PermissionFragment the requester adds. Each test builds its own
 * requester. The third test starts the suspending call on an Unconfined dispatcher, then finds the
 * fragment and feeds it a denial. Only after that can it read the result.
 */
package app.permission

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionRequesterTest {
    private val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    @Test
    fun noActivityGivesActivityDestroyed() {
        // The host's lambda returns null, as when there is no activity, and the request is
        // expected to end at once with ACTIVITY_DESTROYED.
        val requester = PermissionRequester(FragmentPermissionHost { null })
        assertEquals(PermissionRequester.RequestResult.ACTIVITY_DESTROYED, runBlocking { requester.requestPermissions(permissions) })
    }

    @Test
    fun grantedPermissionReturnsAtOnce() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Granting on the shadow application before the call makes the check pass, so GRANTED
        // comes back without waiting on a fragment.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
        val requester = PermissionRequester(FragmentPermissionHost { activity })
        assertEquals(PermissionRequester.RequestResult.GRANTED, runBlocking { requester.requestPermissions(permissions) })
    }

    @Test
    fun missingPermissionWaitsForTheFragmentResult() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val requester = PermissionRequester(FragmentPermissionHost { activity })
        var result: PermissionRequester.RequestResult? = null
        // Unconfined runs the coroutine on this thread until it suspends waiting for the fragment,
        // which is why result is still null on the next line.
        CoroutineScope(Dispatchers.Unconfined).launch { result = requester.requestPermissions(permissions) }
        assertNull(result)

        // Commits the fragment transaction the request queued, so findFragmentByTag can see the
        // fragment.
        activity.supportFragmentManager.executePendingTransactions()
        val fragment = activity.supportFragmentManager.findFragmentByTag("ActivityCallbackFragment")
        assertTrue(fragment is PermissionFragment)
        // Request code 1 is the first one the fragment hands out.
        (fragment as PermissionFragment).onRequestPermissionsResult(1, permissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // The denial handed to the fragment resumes the waiting coroutine, and the result it
        // leaves is DENIED_WITHOUT_DIALOG.
        assertEquals(PermissionRequester.RequestResult.DENIED_WITHOUT_DIALOG, result)
    }
}

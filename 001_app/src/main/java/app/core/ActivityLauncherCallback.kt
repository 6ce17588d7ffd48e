package app.core

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.video.downloader.snapx.ui.MainActivity
import com.video.downloader.snapx.ui.PagerTab

/**
 * Result of a screen MainActivity started (the media viewer): RESULT_OK means the user copied a
 * link there, so the Home page comes forward to take it.
 */
class ActivityLauncherCallback(private val activity: MainActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.binding.viewPager.currentItem = PagerTab.HOME.ordinal
        }
    }
}

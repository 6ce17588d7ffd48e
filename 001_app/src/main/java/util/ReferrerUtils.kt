package util

import android.annotation.SuppressLint
import android.app.Activity
import android.provider.Settings

object ReferrerUtils {

    /**
     * This install's referral id: the id the backend counts referrals for (the one put in the
     * shared link). Null when the device gives none.
     */
    @SuppressLint("HardwareIds")
    fun getReferrer(activity: Activity): String? =
        Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)?.takeIf { it.isNotEmpty() }
}

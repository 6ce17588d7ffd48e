package util

import android.app.Activity
import common.AppHelper

object ReferrerUtils {

    /**
     * This install's referral id: the id the backend counts referrals for, the same user id the
     * mission dialog puts in the shared link.
     */
    fun getReferrer(activity: Activity): String? = AppHelper.getUserId(activity)
}

package app.common

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.snaptik5.videodownloader.nologo.R

/**
 * The app's own links: sharing the app, its store listing and the feedback e-mail.
 */
object AppLinks {

    private fun storeUrl(context: Context) = "https://play.google.com/store/apps/details?id=" + context.packageName

    @JvmStatic
    fun shareApp(activity: Activity) {
        val text = activity.getString(R.string.share_app_message, activity.getString(R.string.app_name), storeUrl(activity))
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(intent, null))
    }

    /** Opens the listing in the Play Store app, or in the browser where there is none. */
    @JvmStatic
    fun openStoreListing(context: Context) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
        } catch (e: ActivityNotFoundException) {
            BrowserUtils.openUrl(context, storeUrl(context))
        }
    }

    /** Opens an e-mail draft to the contact address about this app and version; message, when set, is its body. */
    @JvmStatic
    fun sendFeedback(context: Context, message: String?) {
        val subject = context.getString(R.string.feedback_subject, context.getString(R.string.app_name), "0.3.1")
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.contact_email))).putExtra(Intent.EXTRA_SUBJECT, subject)
        if (message != null) intent.putExtra(Intent.EXTRA_TEXT, message)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No e-mail app is installed.
            timber.log.Timber.e(e)
        }
    }
}

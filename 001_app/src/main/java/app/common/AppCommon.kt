package app.common

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.security.MessageDigest

/**
 * App-wide facts sent to the servers.
 */
object AppCommon {
    /**
     * SHA-256 of this app's first signing certificate, as upper-case hex; "" when it can't be read.
     */
    @Suppress("DEPRECATION")
    fun getSignature(context: Context): String = try {
        val packageManager = context.packageManager
        val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                .signingInfo?.apkContentsSigners
        } else {
            packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
        }
        val certificate = signatures?.firstOrNull()?.toByteArray()
        if (certificate == null) "" else MessageDigest.getInstance("SHA-256").digest(certificate)
            .joinToString("") { "%02X".format(it) }
    } catch (e: Exception) {
        logging.ErrorLogger.log(e)
        ""
    }
}

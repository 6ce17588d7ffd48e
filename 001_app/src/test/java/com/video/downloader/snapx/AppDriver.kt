package com.video.downloader.snapx

import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import app.di.ApplicationComponent
import app.ui.download.InputDownloadView
import backend.BackendServer
import com.snaptik5.videodownloader.nologo.R
import com.sun.net.httpserver.HttpServer
import com.video.downloader.snapx.ui.MainActivity
import com.video.downloader.snapx.ui.home.HomeFragment
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.util.concurrent.TimeUnit

/** Drives the app (StartApp and the job tests) as the program joins it (DI, activities, fragments), against the backend stand-in. */
class AppDriver {
    val app = RuntimeEnvironment.getApplication()
    val component get() = (app as app.di.SnaptikBaseApplication).generatedComponent() as ApplicationComponent
    private var server: HttpServer? = null

    init {
        // Robolectric reports an external storage root (external-cache) outside its public media folders
        // (external-files/Movies, …); on Android they sit under it, as FileProvider's external-path expects.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).parentFile!!.toPath())
    }

    /** The backend stand-in on the app's base URL, sending files at most at bytesPerSecond (0: at once). */
    fun startServer(bytesPerSecond: Long = 0) {
        server = BackendServer.start(app.getString(R.string.video_info_endpoint), File("../stubs/media"), bytesPerSecond)
    }

    fun stopServer() {
        server?.stop(0)
        server = null
    }

    fun openMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { run(0.2) }

    fun home(main: MainActivity): HomeFragment = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    /** Types the link in home's input row and taps its button. */
    fun enter(home: HomeFragment, link: String) {
        run(0.1)
        val input = find(home.binding!!.root, InputDownloadView::class.java).single()
        input.binding.downloadUrl.setText(link)
        input.binding.pasteButton.performClick()
    }

    fun item(home: HomeFragment) = home.homeViewModel.uiState.value.mediaItemUiStates?.firstOrNull()

    /** Answers the permission request the activity made last, as the system dialog would. */
    fun answerPermissions(activity: Activity, allow: Boolean) {
        val request = checkNotNull(shadowOf(activity).lastRequestedPermission) { "No permission was asked" }
        if (allow) shadowOf(app).grantPermissions(*request.requestedPermissions)
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
    }

    /** Runs the main looper in step with real time, so the app's own threads and the server can answer. */
    fun run(seconds: Double) {
        val end = System.nanoTime() + (seconds * 1e9).toLong()
        do {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        } while (System.nanoTime() < end)
    }

    fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(500) {
            if (condition()) return
            run(0.0)
        }
        fail("Timed out waiting for $what")
    }

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() } ?: (view as? EditText)?.hint?.let { "[$it]" })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun <T> find(view: View, type: Class<T>): List<T> =
        (if (type.isInstance(view)) listOf(type.cast(view)) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { find(view.getChildAt(it), type) } else emptyList())

    /** Clicks the visible view showing this text (dialogs first). */
    fun tap(root: View, text: String) {
        run(0.1)
        val views = listOfNotNull(dialog()?.window?.decorView, root).flatMap { find(it, TextView::class.java) }
        click(views.firstOrNull { it.isShown && it.text.toString().equals(text, ignoreCase = true) } ?: error("No \"$text\""))
    }

    /** Clicks the view, or its nearest clickable parent; an item of a list (a dialog's menu) is clicked as an item. */
    fun click(view: View?) {
        var target = checkNotNull(view)
        while (!target.isClickable && target.parent !is AdapterView<*> && target.parent is View) target = target.parent as View
        val list = target.parent as? AdapterView<*>
        if (list != null) list.performItemClick(target, list.getPositionForView(target), 0) else target.performClick()
    }
}

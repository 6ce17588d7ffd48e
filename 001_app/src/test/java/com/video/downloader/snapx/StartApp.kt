package com.video.downloader.snapx

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Starts the app the way Android does, with Robolectric in Android's place: the manifest's Application,
 * then its launcher activity; runs the main looper until the splash has handed over to the next screen,
 * shows that screen, prints what it shows and saves a screenshot (-Dscreenshot=path, default
 * target/screenshot.png). Run by the README's start command.
 *
 * -Dsteps="step;step;..." then drives it as a user would, printing the screen after each step:
 * `type:text` (into the focused or first text field), `tap:x` or `tap:x#n` (the first or n-th view whose text, or
 * id name, is x; dialogs first), `clip:text` (copied to the clipboard), `allow` or `deny` (the permission request asked
 * last), `back` (through a showing dialog's own back handling first), `wait:seconds` (the app's own threads and any backend
 * answer meanwhile). A screen the app starts is followed, and its result handed back; an intent for another app is printed.
 */
@RunWith(AndroidHostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val driver = AppDriver()
    private val app = driver.app
    private val controllers = ArrayDeque<ActivityController<out Activity>>()
    private val screens get() = controllers.map { it.get() }
    private var lastToast: Toast? = null
    /** Screens started for a result: when one finishes, its result goes to the screen below, as Android hands it on. */
    private val forResult = mutableSetOf<Activity>()

    @Test
    fun start() {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo.name
        println("Application: ${app.javaClass.name}\nLauncher: $launcher")
        // -Dremote.<key>=<value>: Remote Config values, set as a caller of the Firebase API sets them.
        val remote = System.getProperties().stringPropertyNames().filter { it.startsWith("remote.") }
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(remote.associate { it.removePrefix("remote.") to System.getProperty(it) as Any })

        open(launch.setClassName(app, launcher))
        for (step in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            if (follow()) break
        }
        check(screens.size > 1) { "${screens.last().javaClass.simpleName} started no other screen" }
        run(1.0)
        print()

        for (step in System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            println("\n> $step")
            val (verb, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (verb) {
                "type" -> (focused() ?: driver.find(root(), EditText::class.java).first()).setText(arg)
                "tap" -> {
                    val (name, nth) = arg.split('#').let { it[0] to (it.getOrNull(1)?.toInt() ?: 1) }
                    driver.click(checkNotNull(views().flatMap { named(it, name) }.getOrNull(nth - 1)) { "No \"$arg\"" })
                }
                "clip" -> (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                    .setPrimaryClip(ClipData.newPlainText("link", arg))
                "back" -> driver.dialog()?.onBackPressed() ?: screens.last().onBackPressed()
                "allow", "deny" -> driver.answerPermissions(screens.last(), verb == "allow")
                "scroll" -> driver.find(root(), RecyclerView::class.java).forEach { it.scrollBy(0, it.height / 2) }
                "wait" -> run(arg.toDouble())
                else -> error("Unknown step $step")
            }
            run(if (verb == "wait") 0.0 else 1.0)
            if (controllers.isEmpty()) return println("The app has finished: no screen is left.")
            print()
        }

        val root = root()
        val file = File(System.getProperty("screenshot") ?: "target/screenshot.png")
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    private fun open(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        controllers.lastOrNull()?.pause()?.stop()
        controllers.addLast(Robolectric.buildActivity(type, intent).setup())
    }

    /** Opens the screen the app started last, or prints an intent meant for another app; true if one opened. */
    private fun follow(): Boolean {
        val next = shadowOf(app).nextStartedActivity ?: screens.firstNotNullOfOrNull { shadowOf(it).nextStartedActivity }
            ?: return false
        val requestCode = screens.lastOrNull()?.let { shadowOf(it).nextStartedActivityForResult?.requestCode } ?: -1
        if (next.component?.packageName == app.packageName) {
            println("Opens: ${next.component!!.className}")
            open(next)
            if (requestCode >= 0) forResult += screens.last()
            return true
        }
        println("Intent: ${next.action} ${next.data ?: ""} ${next.extras?.keySet()?.associateWith { next.extras?.get(it) } ?: ""}")
        return false
    }

    /** Runs the main looper in step with real time for the given seconds (at least once), following started screens. */
    private fun run(seconds: Double) {
        val end = System.nanoTime() + (seconds * 1e9).toLong()
        do {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS)
            follow()
            // A finished screen goes, its result to the one below if it was started for one; that one (stopped when the
            // other opened) comes back, unless it is done too.
            var resumed = true
            while (controllers.isNotEmpty() && controllers.last().get().isFinishing) {
                val done = controllers.removeLast().also { if (resumed) it.pause().stop().destroy() else it.destroy() }.get()
                resumed = false
                controllers.lastOrNull()?.takeUnless { it.get().isFinishing }?.restart()?.also {
                    if (forResult.remove(done)) shadowOf(it.get()).receiveResult(done.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)
                }?.resume()
            }
            Thread.sleep(20)
        } while (System.nanoTime() < end)
    }

    private fun root(): View = screens.last().window.decorView

    private fun views(): List<View> = listOfNotNull(driver.dialog()?.window?.decorView, root())

    private fun focused(): EditText? = screens.last().currentFocus as? EditText

    /** The views showing this text or with this id name, in screen order. */
    private fun named(view: View, name: String): List<View> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val id = if (view.id ushr 24 in 1..0x7f) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        if (id == name || (view is TextView && view.text?.toString().equals(name, ignoreCase = true)) ||
            view.contentDescription?.toString() == name) {
            return listOf(view)
        }
        return (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { named(group.getChildAt(it), name) } }.orEmpty()
    }

    private fun print() {
        val screen = screens.last()
        println("Screen: ${screen.javaClass.name}")
        println("Texts: " + driver.texts(root()).joinToString(" | "))
        driver.find(root(), BottomNavigationView::class.java).forEach { nav ->
            println("Tab selected: " + nav.menu.findItem(nav.selectedItemId)?.title)
        }
        driver.dialog()?.let { println("Dialog: " + driver.texts(it.window!!.decorView).joinToString(" | ")) }
        ShadowToast.getLatestToast()?.takeIf { it !== lastToast }?.let { toast ->
            lastToast = toast
            println("Toast: " + (toast.view?.let { driver.texts(it).joinToString(" | ") } ?: ShadowToast.getTextOfLatestToast()))
        }
    }
}

package com.video.downloader.snapx

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Starts the app the way Android does, with Robolectric in Android's place: the manifest's Application,
 * then its launcher activity; runs the main looper until the splash has handed over to the next screen,
 * shows that screen, prints what it shows and saves a screenshot (-Dscreenshot=path, default
 * target/screenshot.png). Run by the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo.name
        println("Application: ${app.javaClass.name}\nLauncher: $launcher")

        var activity: Activity = Robolectric.buildActivity(Class.forName(launcher) as Class<Activity>, launch).setup().get()
        var next: Intent? = null
        for (step in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            next = shadowOf(app).nextStartedActivity ?: continue
            break
        }
        checkNotNull(next) { "${activity.javaClass.simpleName} started no other screen" }
        val screen = Class.forName(next.component!!.className) as Class<Activity>
        activity = Robolectric.buildActivity(screen, next).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

        println("Screen: ${activity.javaClass.name}")
        val root = activity.window.decorView
        println("Texts: " + texts(root).joinToString(" | "))
        findAll(root, BottomNavigationView::class.java).forEach { nav ->
            println("Tab selected: " + nav.menu.findItem(nav.selectedItemId)?.title)
        }
        val file = File(System.getProperty("screenshot") ?: "target/screenshot.png")
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T> findAll(view: View, type: Class<T>): List<T> =
        (if (type.isInstance(view)) listOf(type.cast(view)) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { findAll(view.getChildAt(it), type) } else emptyList())
}

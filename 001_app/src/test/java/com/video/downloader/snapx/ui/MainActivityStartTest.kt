/*
 * Follows the launcher path: it starts the splash screen, waits for the activity it starts, and
 * checks that it is MainActivity. It then builds MainActivity from that same intent and checks
 * that the pager opens on the home tab. Using reflection, it checks that every @Inject field of
 * the home fragment and its superclasses is set. Last, it checks that the bottom navigation and
 * the view pager follow each other in both directions.
 */
package com.video.downloader.snapx.ui

import android.content.Intent
import android.os.Looper
import com.snaptik5.videodownloader.nologo.R
import com.video.downloader.snapx.ui.home.HomeFragment
import com.video.downloader.snapx.ui.splash.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.video.downloader.snapx.AndroidHostRunner
import com.video.downloader.snapx.AppDriver
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import javax.inject.Inject

@RunWith(AndroidHostRunner::class)
class MainActivityStartTest {

    @Test
    fun launcherGoesThroughSplashToHomeTabAndBottomNavFollowsPager() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        var next: Intent? = null
        // Robolectric's nextStartedActivity removes the intent it returns, so the predicate keeps
        // it in next rather than asking a second time.
        AppDriver().waitUntil("the splash's hand-over") { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next?.component?.className)

        // Building from the splash's intent keeps whatever extras the splash put on it.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Idling the main looper lets the pager and its fragment transactions settle before the
        // tab is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PagerTab.HOME.ordinal, main.binding.viewPager.currentItem)
        assertEquals(R.id.navigation_home, main.binding.navView.selectedItemId)

        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        var type: Class<*>? = home.javaClass
        // Walks up the class chain until Object's superclass, which is null; any @Inject field
        // left null fails the assertion, with the field's name as the message.
        while (type != null) {
            type.declaredFields.filter { it.isAnnotationPresent(Inject::class.java) }.forEach {
                it.isAccessible = true
                assertNotNull(it.name, it.get(home))
            }
            type = type.superclass
        }
        assertTrue(home.binding != null)

        // Picking a navigation item should move the pager to the matching tab, and setting the
        // pager below should move the selection back.
        main.binding.navView.selectedItemId = R.id.navigation_dashboard
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PagerTab.DASHBOARD.ordinal, main.binding.viewPager.currentItem)

        main.binding.viewPager.currentItem = PagerTab.HOME.ordinal
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.navigation_home, main.binding.navView.selectedItemId)
    }
}

/*
 * Checks how home turns a link into a card. The link can be typed into the input view, chosen
 * through a source tab, or copied to the clipboard while home or another screen is in front. It is
 * then parsed, fetched from the driver's server and shown as a ready card, a downloaded card, or
 * an error message or dialog. Assertions read home's view-model uiState directly and also the
 * texts on screen, after the driver has run the looper so the list has rebound. tearDown stops the
 * server and restores the global ad-fill flag.
 */
package com.video.downloader.snapx.ui.home

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.datastore.setIsProUser
import app.home.HomeEpoxyCallbacks
import com.google.android.gms.ads.MobileAds
import app.ui.download.InputDownloadView
import com.snaptik5.videodownloader.nologo.R
import com.video.downloader.snapx.AppDriver
import com.video.downloader.snapx.domain.model.DownloadMediaStatus
import com.video.downloader.snapx.domain.model.Media
import com.video.downloader.snapx.domain.model.MediaSource
import com.video.downloader.snapx.ui.MainActivity
import com.video.downloader.snapx.ui.menu.MenuActivity
import com.video.downloader.snapx.ui.viewer.MediaViewerActivity
import kotlinx.coroutines.runBlocking
import ne.LocalStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.video.downloader.snapx.AndroidHostRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Home's link jobs: typed, picked or copied link → parsed → fetched from the backend stand-in → card or error. */
@RunWith(AndroidHostRunner::class)
class HomeLinkJobsTest {
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.stopServer()
        MobileAds.fill = true
    }

    /**
     * single() fails the test unless home holds exactly one input view.
     */
    private fun HomeFragment.input() = driver.find(binding!!.root, InputDownloadView::class.java).single()

    private fun HomeFragment.enter(link: String) = driver.enter(this, link)

    /**
     * Null while home shows no card.
     */
    private fun HomeFragment.status() = driver.item(this)?.status

    private fun HomeFragment.screenTexts() = driver.texts(binding!!.root)

    @Test
    fun typedLinkIsFetchedIntoACardWithItsQualities() {
        driver.startServer()
        val home = driver.home(driver.openMain())
        home.enter("https://www.facebook.com/watch?v=concert")
        driver.waitUntil("the card") { home.status() == DownloadMediaStatus.READY_TO_DOWNLOAD }

        val state = home.homeViewModel.uiState.value
        val media = state.mediaItemUiStates!!.single().media!!
        assertEquals(MediaSource.FACEBOOK, state.currentMediaSource)
        // Each quality is reduced to its name and rendered flag, HD first; the music field points
        // at a separate audio file under the server's files path.
        assertEquals(listOf("HD" to true, "SD" to false), media.videoQualityItems!!.map { it.name to it.rendered })
        assertTrue(media.music!!.endsWith("/files/concert.m4a"))
        driver.run(0.3)
        assertTrue(home.screenTexts().containsAll(listOf("concert", "HD", "SD")))
    }

    @Test
    fun pickedTabAndCopiedLinkSelectTheSourceAndFetchIt() {
        driver.startServer()
        val main = driver.openMain()
        val home = driver.home(main)
        // Clicking tab2 selects Instagram as the source, and the hint is rebuilt from the source's
        // display name.
        home.input().binding.tab2.performClick()
        driver.run(0.1)
        assertEquals(MediaSource.INSTAGRAM, home.homeViewModel.uiState.value.currentMediaSource)
        assertEquals(main.getString(R.string.edt_hint_input_download_link, "Instagram"), home.input().binding.downloadUrl.hint)

        (main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("", "look https://www.instagram.com/p/trip/"))
        driver.waitUntil("the copied link's card") { home.status() == DownloadMediaStatus.READY_TO_DOWNLOAD }
        val items = home.homeViewModel.uiState.value.mediaItemUiStates!!.single().media!!.mediaItems!!
        // The post is expected to yield two media items, an image and then a video, in that order.
        assertEquals(listOf("GraphImage", "GraphVideo"), items.map { it.type })
    }

    @Test
    fun linkCopiedInTheViewerOrTheMenuClosesItAndHomeTakesItOnce() {
        driver.startServer()
        MobileAds.fill = false // no native ad above the Downloads row, which the small test screen would push out of sight
        // A real file and row give the Downloads tab something to open in the viewer.
        val file = File(LocalStore(driver.app).mediaDir(true), "dance.mp4").apply { writeText("clip") }
        runBlocking {
            driver.component.database.get().getMediaDao().insertAll(
                Media("https://www.tiktok.com/@amy/video/dance", "dance", "amy", null, null, MediaSource.TIKTOK, null, listOf(file.path), null, null, null))
        }
        // The ActivityController is kept so the test can move main through stop, restart and
        // resume itself.
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().also { driver.run(0.2) }
        val main = screen.get()
        val home = driver.home(main)

        // As Android does: main stops under the screen it started, which gets the copied link; once that one
        // finishes, main comes back, with its result if it was started for one.
        fun copyIn(link: String): Activity {
            // The last activity main started, with its request code; a negative code means it was
            // started without asking for a result.
            val started = shadowOf(main).nextStartedActivityForResult
            screen.pause().stop()
            @Suppress("UNCHECKED_CAST")
            val other = Robolectric.buildActivity(Class.forName(started.intent.component!!.className) as Class<Activity>, started.intent).setup()
            driver.run(0.2)
            (main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", link))
            // The other screen must finish on its own once a link reaches the clipboard.
            driver.waitUntil("the screen to close") { other.get().isFinishing }
            other.pause().stop().destroy()
            screen.restart()
            // The result is delivered after restart and before resume, the order in which Android
            // calls onActivityResult.
            if (started.requestCode >= 0) shadowOf(main).receiveResult(started.intent, shadowOf(other.get()).resultCode, null)
            screen.resume()
            return other.get()
        }

        main.binding.navView.selectedItemId = R.id.navigation_dashboard
        driver.waitUntil("the Downloads row") { "dance" in driver.texts(main.window.decorView) }
        // Tapping the row's title opens the viewer for that download.
        driver.tap(main.window.decorView, "dance")
        val viewer = copyIn("https://www.facebook.com/watch?v=concert")
        assertTrue(viewer is MediaViewerActivity)
        // The viewer is expected to return RESULT_OK, and home then switches to its own tab and
        // fetches the copied link.
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).resultCode)
        driver.waitUntil("the viewer's link card on Home") {
            main.binding.navView.selectedItemId == R.id.navigation_home && driver.item(home)?.media?.title == "concert"
        }

        // Clears the viewer's card so a card for the menu's link can take its place.
        HomeEpoxyCallbacks(home).onDownloadOtherVideoClicked()
        // Triggers the open_menu toolbar action, which starts the menu screen that copyIn takes
        // over.
        home.binding!!.toolbar.menu.performIdentifierAction(R.id.open_menu, 0)
        assertTrue(copyIn("look https://www.instagram.com/p/trip/") is MenuActivity)
        driver.waitUntil("the menu's link card") { driver.item(home)?.media?.title == "trip" }

        // Taken once: with the card closed, the main screen starting again fetches nothing.
        HomeEpoxyCallbacks(home).onDownloadOtherVideoClicked()
        // A full stop-and-restart cycle of main would re-read the clipboard if the link were not
        // marked as taken.
        screen.pause().stop().restart().resume()
        driver.run(1.5)
        assertNull(driver.item(home))
    }

    @Test
    fun mediaAlreadyInTheDatabaseIsShownDownloadedWithoutAFetch() {
        val url = "https://www.tiktok.com/@amy/video/dance"
        runBlocking {
            driver.component.database.get().getMediaDao().insertAll(
                Media(url, "dance", "amy", null, null, MediaSource.TIKTOK, null, listOf("/sdcard/Movies/dance.mp4"), null, null, null))
        }
        val home = driver.home(driver.openMain())
        home.enter(url)
        // Waits for any status, because the point is which status comes first, without a fetch.
        driver.waitUntil("the downloaded card") { home.status() != null }

        val item = home.homeViewModel.uiState.value.mediaItemUiStates!!.single()
        assertEquals(DownloadMediaStatus.DOWNLOADED, item.status)
        assertEquals(listOf("/sdcard/Movies/dance.mp4"), item.mediaFiles)
        // No error is recorded, since no network fetch took place; this test never starts the
        // server.
        assertEquals(null, home.homeViewModel.uiState.value.errors)
    }

    @Test
    fun fetchErrorsReachTheirMessagesAndRetryFetchesAgain() {
        driver.startServer()
        val main = driver.openMain()
        val home = driver.home(main)

        home.enter("https://www.tiktok.com/@amy/video/hidden")
        // A private video and an unsupported link each end in their own message on screen, not in
        // the dialog.
        driver.waitUntil("the private message") { main.getString(R.string.error_download_private_video_message) in driver.texts(main.window.decorView) }

        home.enter("https://www.youtube.com/watch?v=1")
        driver.waitUntil("the unsupported message") { main.getString(R.string.error_unsupport_link_message) in driver.texts(main.window.decorView) }

        home.enter("https://www.tiktok.com/@amy/video/missing")
        driver.waitUntil("the error dialog") { driver.dialog() != null }
        val first = driver.dialog()!!
        assertTrue(driver.texts(first.window!!.decorView).containsAll(listOf(
            main.getString(R.string.error_get_video_information_message), main.getString(R.string.cw_retry), main.getString(R.string.cw_report))))
        driver.tap(home.binding!!.root, main.getString(R.string.cw_retry))
        // The check uses !== because a retry that fails again shows a new dialog instance, not the
        // first one reused.
        driver.waitUntil("the fetch again") { driver.dialog().let { it != null && it !== first } }
        assertNotSame(first, driver.dialog())
        driver.dialog()!!.dismiss()

        // With the server down the connection is refused: the code shows the same dialog.
        driver.stopServer()
        home.enter("https://www.tiktok.com/@amy/video/dance")
        driver.waitUntil("the offline dialog") { driver.dialog() != null }
        // A refused connection leaves the card in the same error status as a failed fetch.
        assertEquals(DownloadMediaStatus.FETCHING_MEDIA_INFO_ERROR, home.status())
    }

    @Test
    fun guideShowsWhileOpenedAtMostOnceAndProChangesTheToolbar() {
        val home = driver.home(driver.openMain())
        // The guide is visible the first time home opens.
        assertTrue(home.homeViewModel.uiState.value.isGuidelineVisible)
        val toolbar = home.binding!!.toolbar
        assertTrue(toolbar.menu.findItem(R.id.buy_pro).isVisible)
        assertEquals(home.getString(R.string.app_name), toolbar.title)

        runBlocking { driver.component.appPreferences.get().setIsProUser(true) }
        // Setting the pro flag changes the title while home stays open, so the toolbar follows the
        // stored flag.
        driver.waitUntil("the pro toolbar") { toolbar.title == home.getString(R.string.app_name_pro) }
        assertFalse(toolbar.menu.findItem(R.id.buy_pro).isVisible)

        val again = driver.home(driver.openMain())
        // Opening main a second time raises the open count, after which the guide is hidden.
        driver.waitUntil("the open count") { !again.homeViewModel.uiState.value.isGuidelineVisible }
    }
}

/*
 * Runs home's download flow end to end under Robolectric. AppDriver starts its server, which
 * answers link lookups and serves media. Each test enters a link, waits for the card, then clicks
 * buttons that it finds by their visible text. The results live in the app's component: the
 * preferences DataStore holds the download counter and the pro flag, and the database holds
 * downloaded media. The tests read both through runBlocking. tearDown stops the server and
 * restores the global ad-fill flag so neither carries over into the next test.
 */
package com.video.downloader.snapx.ui.home

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.provider.Settings
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import app.ads.InterstitialAdManager
import app.datastore.SnaptikDataStore
import app.datastore.setIsProUser
import app.iap.coroutines.IapDialogFragment
import app.menu.actions.RatingDialogFragment
import com.google.android.gms.ads.MobileAds
import com.snaptik5.videodownloader.nologo.R
import com.video.downloader.snapx.AndroidHostRunner
import com.video.downloader.snapx.AppDriver
import com.video.downloader.snapx.domain.model.DownloadMediaStatus
import com.video.downloader.snapx.ui.MainActivity
import com.video.downloader.snapx.ui.viewer.MediaViewerActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mp4parser.muxer.container.mp4.MovieCreator
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Home's download jobs: a quality picked → permission → ads and limits → download → gallery, table, counter. */
@RunWith(AndroidHostRunner::class)
class DownloadJobsTest {
    private val driver = AppDriver()
    /**
     * A getter, so every use reads the current preferences instance from the component.
     */
    private val dataStore get() = driver.component.appPreferences.get()
    private val tiktok = "https://www.tiktok.com/@amy/video/dance"

    @After
    fun tearDown() {
        driver.stopServer()
        MobileAds.fill = true
    }

    /**
     * Grants storage access before the click so the download can start without a runtime prompt;
     * the denied-permission test skips this call on purpose.
     */
    private fun grant() = shadowOf(driver.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

    /** Opens home, fetches the link's card and waits until it is ready to download. */
    private fun card(link: String): Pair<MainActivity, HomeFragment> {
        val main = driver.openMain()
        val home = driver.home(main)
        driver.enter(home, link)
        // A card passes through fetching before it becomes READY_TO_DOWNLOAD. The short run after
        // it lets the list rebind so its buttons exist before the caller looks them up.
        driver.waitUntil("the card") { driver.item(home)?.status == DownloadMediaStatus.READY_TO_DOWNLOAD }
        driver.run(0.2)
        return main to home
    }

    /**
     * Keeps only TextViews that are on screen and match the text exactly. A card can show one
     * Download button per quality, so callers pick by index: first() for the default quality and
     * [1] for the second.
     */
    private fun HomeFragment.buttons(text: String) = driver.find(binding!!.root, TextView::class.java).filter { it.isShown && it.text.toString() == text }

    private fun HomeFragment.waitDownloaded() =
        driver.waitUntil("the download") { driver.item(this)?.status == DownloadMediaStatus.DOWNLOADED }

    @Test
    fun defaultQualityIsDownloadedIntoTheGalleryTheTableAndTheCounter() {
        driver.startServer()
        grant()
        val (main, home) = card(tiktok)
        home.buttons(main.getString(R.string.cw_download)).first().performClick()
        home.waitDownloaded()

        val file = File(driver.item(home)!!.mediaFiles!!.single())
        // The saved file sits directly in a subfolder of the public Movies directory.
        assertEquals(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Snaptik"), file.parentFile)
        // A length equal to the served file shows that the whole file was written.
        assertEquals(File("../stubs/media/dance.mp4").length(), file.length())
        // The table row for the link records the same single path as the card.
        assertEquals(listOf(file.path), runBlocking { driver.component.database.get().getMediaDao().getMediaByUrl(tiktok) }!!.mediaPaths)
        // The counter starts from fresh preferences, so one success makes it 1.
        assertEquals(1, runBlocking { dataStore.downloadCount.first() })
        // A free download shows the interstitial first; the first success asks for a rating.
        assertNotNull(home.interstitialAdsController.lastShownTimes[InterstitialAdManager.AdType.DOWNLOAD_VIDEO])
        driver.waitUntil("the rating dialog") { home.childFragmentManager.fragments.any { it is RatingDialogFragment } }
    }

    @Test
    fun deniedPermissionOffersTheAppSettings() {
        driver.startServer()
        val (main, home) = card(tiktok)
        home.buttons(main.getString(R.string.cw_download)).first().performClick()
        driver.run(0.2)
        // Refusing the runtime request is expected to lead to a dialog that offers the app
        // settings.
        driver.answerPermissions(main, allow = false)
        driver.waitUntil("the settings dialog") { driver.dialog() != null }
        driver.tap(home.binding!!.root, main.getString(R.string.cw_ok))

        // Tapping OK opens this app's details screen, with data of the form "package:" followed by
        // the package name.
        val settings = shadowOf(main).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + main.packageName, settings.dataString)
        // Nothing is saved for the link after the refusal.
        assertNull(driver.component.database.get().getMediaDao().let { runBlocking { it.getMediaByUrl(tiktok) } })
    }

    @Test
    fun facebookQualityWithSeparateAudioIsMergedIntoOneMp4() {
        driver.startServer()
        grant()
        val (main, home) = card("https://www.facebook.com/watch?v=concert")
        home.buttons(main.getString(R.string.cw_download))[1].performClick() // the HD quality, with separate audio
        driver.run(0.2)
        // This quality asks first how to download; tapping the option by its text picks the path
        // that shows ads.
        driver.tap(home.binding!!.root, main.getString(R.string.cw_download_with_ads))
        home.waitDownloaded()

        val merged = driver.item(home)!!.mediaFiles!!.single()
        // MovieCreator parses the result as MP4. The handlers "vide" and "soun" mean one video
        // track and one audio track in a single file, so the separate audio was muxed in.
        assertEquals(listOf("vide", "soun"), MovieCreator.build(merged).tracks.map { it.handler })
    }

    @Test
    fun pauseResumesWithTheRestOfTheFileAndCancelStops() {
        // Throttling the server to 1000 bytes per second keeps the download running long enough to
        // pause and resume it partway through.
        driver.startServer(bytesPerSecond = 1000)
        grant()
        MobileAds.fill = false // straight to the download
        val (main, home) = card(tiktok)
        home.buttons(main.getString(R.string.cw_download)).first().performClick()
        // The row shows the item's progress once its models are built again after the change.
        driver.waitUntil("progress shown") { (driver.item(home)?.progress ?: 0).let { it > 0 && home.buttons("Downloading: $it%").isNotEmpty() } }
        // The same view pauses and resumes the download, and the status changes to PAUSED right
        // when the button is clicked.
        driver.click(home.binding!!.root.findViewById(R.id.pause_button))
        assertEquals(DownloadMediaStatus.PAUSED, driver.item(home)!!.status)
        driver.run(0.5)
        driver.click(home.binding!!.root.findViewById(R.id.pause_button))
        home.waitDownloaded()
        // After the resume the file reaches the full length of the served media.
        assertEquals(File("../stubs/media/dance.mp4").length(), File(driver.item(home)!!.mediaFiles!!.single()).length())
        driver.run(0.3)

        // Clearing the first card lets a second link be entered for the cancel half of the test.
        home.buttons(main.getString(R.string.cw_download_other_video)).first().performClick()
        driver.enter(home, "https://x.com/amy/status/concert")
        driver.waitUntil("the tweet's card") { driver.item(home)?.status == DownloadMediaStatus.READY_TO_DOWNLOAD }
        driver.run(0.2)
        home.buttons(main.getString(R.string.cw_download))[1].performClick()
        driver.run(0.2)
        driver.tap(home.binding!!.root, main.getString(R.string.cw_download_with_ads))
        driver.waitUntil("the tweet's download") { driver.item(home)?.status == DownloadMediaStatus.DOWNLOADING }
        driver.run(0.3)
        // Cancel is clicked while the second download is running; the 2.5 run gives the job time
        // to stop before the status is checked.
        driver.click(home.binding!!.root.findViewById(R.id.cancel_button))
        driver.run(2.5)
        assertEquals(DownloadMediaStatus.CANCELLED, driver.item(home)!!.status)
    }

    @Test
    fun freeLimitOffersProOrARewardedAdThatResetsTheCounter() {
        driver.startServer()
        grant()
        // Writing 5 straight into the counter key is expected to put the user at the free limit,
        // so the next click shows the limit dialog instead of starting a download.
        runBlocking { dataStore.getDataStore().edit { it[SnaptikDataStore.downloadedMediaCounterKey] = 5 } }
        val (main, home) = card(tiktok)
        val download = home.buttons(main.getString(R.string.cw_download)).first()

        download.performClick()
        driver.waitUntil("the limit dialog") { driver.dialog() != null }
        driver.tap(home.binding!!.root, main.getString(R.string.cw_buy_pro))
        driver.waitUntil("the purchase dialog") { home.childFragmentManager.fragments.any { it is IapDialogFragment } }
        (home.childFragmentManager.fragments.first { it is IapDialogFragment } as IapDialogFragment).dismiss()

        download.performClick()
        // Waits for a dialog that is actually showing, not only one that the driver can find.
        driver.waitUntil("the limit dialog") { driver.dialog()?.isShowing == true }
        driver.tap(home.binding!!.root, main.getString(R.string.watch_ads))
        // Watching the rewarded ad resets the counter to 0 and leaves the card ready to download
        // instead of starting the download.
        driver.waitUntil("the reset counter") { runBlocking { dataStore.downloadCount.first() } == 0 }
        assertEquals(DownloadMediaStatus.READY_TO_DOWNLOAD, driver.item(home)!!.status)
    }

    @Test
    fun proUsersDownloadAtOnceWithoutAds() {
        driver.startServer()
        grant()
        // The pro flag is set before home opens, so the screen starts in pro mode.
        runBlocking { dataStore.setIsProUser(true) }
        val main = driver.openMain()
        val home = driver.home(main)
        driver.enter(home, tiktok)
        // Pro: no ad is loaded, and the fetched card downloads its default quality by itself.
        home.waitDownloaded()
        // Every slot in the rewarded-ad map is still null, so no rewarded ad was loaded.
        assertTrue(home.rewardedAdsController.rewardedAds.values.all { it == null })
        assertNull(home.interstitialAdsController.lastShownTimes[InterstitialAdManager.AdType.DOWNLOAD_VIDEO])
        assertFalse(home.binding!!.toolbar.menu.findItem(R.id.buy_pro).isVisible)
    }

    @Test
    fun proFetchErrorRowReportsTheLinkRetriesAndIsRemoved() {
        driver.startServer()
        runBlocking { dataStore.setIsProUser(true) }
        val main = driver.openMain()
        val home = driver.home(main)
        val missing = "https://www.tiktok.com/@amy/video/missing"
        driver.enter(home, missing)
        // A missing video on the server ends in FETCHING_MEDIA_INFO_ERROR.
        driver.waitUntil("the error row") { driver.item(home)?.status == DownloadMediaStatus.FETCHING_MEDIA_INFO_ERROR }
        driver.run(0.2)
        assertNull(driver.dialog()) // pro users see the error on the row only

        driver.click(home.binding!!.root.findViewById(R.id.report_button))
        // Report opens a chooser whose inner intent carries the failing link as EXTRA_TEXT.
        val report = shadowOf(main).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(missing, report.getStringExtra(Intent.EXTRA_TEXT))
        driver.click(home.binding!!.root.findViewById(R.id.retry_button))
        // Retry sets the status back to fetching at once, before the new request completes.
        assertEquals(DownloadMediaStatus.FETCHING_MEDIA_INFO, driver.item(home)?.status)
        driver.waitUntil("the error again") { driver.item(home)?.status == DownloadMediaStatus.FETCHING_MEDIA_INFO_ERROR }
        driver.run(0.2)
        // Closing the error row removes the item, so driver.item returns null.
        driver.click(home.binding!!.root.findViewById(R.id.close))
        assertNull(driver.item(home))
    }

    @Test
    fun cardActionsAfterDownload() {
        driver.startServer()
        grant()
        MobileAds.fill = false
        val (main, home) = card(tiktok)
        home.buttons(main.getString(R.string.cw_download)).first().performClick()
        home.waitDownloaded()
        driver.run(0.3)
        // Dismisses any dialog the first success left open so that it does not cover the card's
        // buttons.
        driver.dialog()?.dismiss()
        val files = driver.item(home)!!.mediaFiles!!

        home.buttons(main.getString(R.string.cw_play)).single().performClick()
        val viewer = shadowOf(main).nextStartedActivity
        assertEquals(MediaViewerActivity::class.java.name, viewer.component!!.className)
        // The viewer gets the card's file paths under medias_bundle_key.
        assertEquals(files, viewer.getStringArrayListExtra("medias_bundle_key"))

        home.buttons(main.getString(R.string.cw_share)).single().performClick()
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        // One downloaded file gives one stream URI in the share intent.
        assertEquals(1, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!.size)

        home.buttons(main.getString(R.string.cw_download_other_video)).single().performClick()
        driver.run(0.2)
        // After the card is cleared, mediaItemUiStates is null, not an empty list.
        assertNull(home.homeViewModel.uiState.value.mediaItemUiStates)

        // The same link again: shown from the table as downloaded, with re-download, which fetches it anew.
        driver.enter(home, tiktok)
        driver.waitUntil("the downloaded card") { driver.item(home)?.status == DownloadMediaStatus.DOWNLOADED }
        driver.run(0.2)
        home.buttons(main.getString(R.string.cw_redownload)).single().performClick()
        driver.waitUntil("the fetched card") { driver.item(home)?.status == DownloadMediaStatus.READY_TO_DOWNLOAD }
    }
}

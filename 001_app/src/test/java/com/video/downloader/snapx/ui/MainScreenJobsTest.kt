/*
 * Drives the main and menu screens through AppDriver. The update prompt and recommendations are
 * fed through Firebase Remote Config defaults, and tearDown restores the XML defaults so each test
 * starts from the same config. open takes the intent an activity just started, checks where it
 * points, and builds that activity from it. That chains screens the way a user would. Pro status
 * is set straight in the preferences store, and each test then opens a fresh activity so the
 * change is read at creation.
 */
package com.video.downloader.snapx.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import app.datastore.SnaptikDataStore
import app.datastore.setIsProUser
import app.dialogs.ExitAppDialogFragment
import app.iap.coroutines.IapDialogFragment
import app.menu.actions.RatingDialogFragment
import app.mission.MissionDialogFragment
import app.recommendation.video.RecommendationVideoPlayerSheet
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.snaptik5.videodownloader.nologo.R
import com.video.downloader.snapx.AndroidHostRunner
import com.video.downloader.snapx.AppDriver
import com.video.downloader.snapx.domain.model.DownloadMediaStatus
import com.video.downloader.snapx.ui.exit.ExitActivity
import com.video.downloader.snapx.ui.menu.MenuActivity
import com.video.downloader.snapx.ui.recommendation.RecommendationActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The main screen's exit and update prompt, the menu screen, the rating dialog and the recommendations. */
@RunWith(AndroidHostRunner::class)
class MainScreenJobsTest {
    private val driver = AppDriver()
    private val dataStore get() = driver.component.appPreferences.get()

    @After
    fun tearDown() {
        driver.stopServer()
        // The Remote Config instance is shared across tests, so overrides from one test would
        // otherwise leak into the next.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
    }

    private fun remote(key: String, value: String) = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>(key to value))

    private fun Activity.root(): View = window.decorView

    /**
     * Consumes the next intent started by from, so each call must follow the click that started
     * that activity.
     */
    private fun <T : Activity> open(type: Class<T>, from: Activity): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { driver.run(0.3) }
    }

    /**
     * Gives an empty list when no dialog is showing, which is how the update tests expect an
     * absent prompt.
     */
    private fun dialogTexts() = driver.dialog()?.let { driver.texts(it.window!!.decorView) }.orEmpty()

    @Test
    fun backShowsTheExitDialogWhoseRateRatesAndExitEndsOnTheExitScreen() {
        val main = driver.openMain()
        main.onBackPressed()
        driver.run(0.3)
        val exitDialog = main.supportFragmentManager.fragments.filterIsInstance<ExitAppDialogFragment>().single()
        // The exit dialog is expected to carry an ad, identified by its text.
        assertTrue(driver.texts(exitDialog.binding.root).contains("Test ad (stand-in)"))

        // Rate opens the rating dialog without finishing the main activity.
        driver.tap(main.root(), main.getString(R.string.cw_rate))
        driver.waitUntil("the rating dialog") { main.supportFragmentManager.fragments.any { it is RatingDialogFragment } }
        assertFalse(main.isFinishing)

        main.onBackPressed()
        driver.run(0.3)
        // Exit finishes the main activity and starts ExitActivity, which is expected to finish
        // itself within 1.5 seconds.
        driver.tap(main.root(), main.getString(R.string.cw_exit))
        assertTrue(main.isFinishing)
        val exit = open(ExitActivity::class.java, main)
        driver.run(1.5)
        assertTrue(exit.isFinishing)
    }

    @Test
    fun updatePromptFollowsItsStatusVersionGateAndProAtStartAndFromTheMenu() {
        var cancelable = true
        // Sets the update JSON, opens a fresh main screen, records whether the prompt can be
        // cancelled (true when no dialog appears), then returns the dialog's texts and dismisses
        // it so the next call starts clean.
        fun prompt(status: Int, maxVersion: String): List<String> {
            remote("update_app_info", """{"status":$status,"max_version_show":"$maxVersion","title":"New","message":"Update?","url_update":"https://example.com/app"}""")
            driver.openMain()
            cancelable = driver.dialog()?.let { shadowOf(it).isCancelable } ?: true
            return dialogTexts().also { driver.dialog()?.dismiss() }
        }
        val update = driver.app.getString(R.string.cw_update)
        val later = driver.app.getString(R.string.cw_late)
        assertEquals(listOf("New", "Update?", update), prompt(1, "1.0.0")) // forced: no "later"
        assertFalse(cancelable)
        assertEquals(emptyList<String>(), prompt(1, "0.3.0")) // this version is past the gate
        assertEquals(listOf("New", "Update?", later, update), prompt(2, "0.0.0")) // optional, free user
        // Status 0 shows nothing, even with a gate far above the app's version.
        assertEquals(emptyList<String>(), prompt(0, "9.9.9"))

        // A gate equal to the app's own version, 0.3.1 as shown in the menu, still shows the
        // forced prompt, so the gate includes that version.
        remote("update_app_info", """{"status":1,"max_version_show":"0.3.1","url_update":"https://example.com/app"}""")
        val main = driver.openMain()
        driver.tap(main.root(), update)
        // The update button opens a VIEW intent rather than a dialog.
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).nextStartedActivity.action)

        runBlocking { dataStore.setIsProUser(true) }
        // A pro user gets no optional prompt.
        assertEquals(emptyList<String>(), prompt(2, "0.0.0"))
        // This JSON has no title or message, so the menu's prompt should show only the update
        // button.
        remote("update_app_info", """{"status":1,"max_version_show":"1.0.0"}""")
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        menu.binding.checkUpdate.performClick()
        // The menu's check runs asynchronously, so the test waits for a dialog to appear.
        driver.waitUntil("the menu's update prompt") { driver.dialog() != null }
        assertEquals(listOf(update), dialogTexts())
    }

    @Test
    fun menuOffersItsItemsToFreeUsersAndHidesUpgradeForPro() {
        val main = driver.openMain()
        // The toolbar's open_menu action starts MenuActivity from the main activity, which open
        // then consumes.
        driver.home(main).binding!!.toolbar.menu.performIdentifierAction(R.id.open_menu, 0)
        val menu = open(MenuActivity::class.java, main)
        val texts = driver.texts(menu.root())
        // A free user's menu shows the version line, the payment entry and an ad.
        assertTrue(texts.containsAll(listOf("Snaptik version 0.3.1", menu.getString(R.string.menu_payment), "Test ad (stand-in)")))

        menu.binding.share.performClick()
        // Share goes through a chooser whose inner SEND text includes the package name.
        val share = shadowOf(menu).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(menu.packageName))
        menu.binding.feedback.performClick()
        // Feedback starts a mailto intent.
        assertEquals("mailto:support@example.com", shadowOf(menu).nextStartedActivity.dataString)
        // Each info entry opens a dialog with its message; dismissing it makes sure the next
        // dialogTexts reads the next dialog.
        for ((item, message) in listOf(menu.binding.immunity to R.string.menu_immunity_message,
            menu.binding.introduction to R.string.menu_introduction_message, menu.binding.faq to R.string.menu_faq_message)) {
            item.performClick()
            driver.run(0.3)
            assertTrue(dialogTexts().contains(menu.getString(message)))
            driver.dialog()!!.dismiss()
        }
        // Payment and mission both open their dialogs as fragments in the menu's own fragment
        // manager.
        menu.binding.payment.performClick()
        menu.binding.mission.performClick()
        driver.run(0.3)
        assertTrue(menu.supportFragmentManager.fragments.any { it is IapDialogFragment })
        assertTrue(menu.supportFragmentManager.fragments.any { it is MissionDialogFragment })

        // A MenuActivity built after the store says pro should hide payment and show the pro app
        // name.
        runBlocking { dataStore.setIsProUser(true) }
        val proMenu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        driver.run(0.3)
        assertEquals(View.GONE, proMenu.binding.payment.visibility)
        assertTrue(driver.texts(proMenu.root()).contains(proMenu.getString(R.string.app_name_pro)))
    }

    @Test
    fun ratingAsksForAChoiceMailsLowRatingsAndSendsFiveStarsToTheStore() {
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        // Each call opens another rating dialog, and last picks the newest one; a null star skips
        // setting a rating, and the return is whatever activity the rate button started, or null.
        fun rate(star: Int?): Intent? {
            menu.binding.rate.performClick()
            driver.run(0.3)
            val dialog = menu.supportFragmentManager.fragments.filterIsInstance<RatingDialogFragment>().last()
            if (star != null) dialog.setRating(star)
            dialog.binding.btnRate.performClick()
            driver.run(0.3)
            return shadowOf(menu).nextStartedActivity
        }
        // Rating with no stars starts nothing, shows a toast, and leaves isRatedKey unset or
        // false.
        assertNull(rate(null))
        assertEquals(menu.getString(R.string.popup_rating_toast_no_rating), ShadowToast.getTextOfLatestToast())
        assertFalse(runBlocking { dataStore.dataStore.data.first()[SnaptikDataStore.isRatedKey] } == true)

        // Three stars lead to a SENDTO mail intent and mark the app rated.
        assertEquals(Intent.ACTION_SENDTO, rate(3)!!.action)
        assertTrue(dataStore.isAppRated())
        // Five stars lead to the store's market details page for the package.
        assertEquals("market://details?id=" + menu.packageName, rate(5)!!.dataString)
    }

    @Test
    fun recommendedAppsAndVideosShowOnHomeAndInTheirLists() {
        driver.startServer()
        // The apps carousel comes from this one-item config, while the two videos come from the
        // local server.
        remote("recommendation_apps", """[{"title":"Notes","icon":null,"url":"https://example.com/notes"}]""")
        val main = driver.openMain()
        val home = driver.home(main)
        driver.waitUntil("the carousels") { home.homeViewModel.uiState.value.recommendationVideos?.size == 2 }
        assertEquals(listOf("Notes"), home.homeViewModel.uiState.value.recommendationApps?.map { it.title })

        // See all starts its list with type 1, while the video list below is opened with type 0.
        home.epoxyController.callbacks!!.onSeeAllClicked()
        assertEquals(1, shadowOf(main).nextStartedActivity.getIntExtra("type", -1))
        home.epoxyController.callbacks!!.onRecommendationAppClicked(home.homeViewModel.uiState.value.recommendationApps!!.single())
        assertEquals("https://example.com/notes", shadowOf(main).nextStartedActivity.dataString)

        val videos = Robolectric.buildActivity(RecommendationActivity::class.java,
            Intent(main, RecommendationActivity::class.java).putExtra("type", 0)).setup().get()
        // The video list loads asynchronously, so the test waits until both titles are on screen.
        driver.waitUntil("the video list") { driver.texts(videos.root()).containsAll(listOf("concert", "dance")) }

        // Tapping the last video opens a player sheet in home's child fragment manager, and
        // downloading from it should create a card ready to download for that video.
        home.epoxyController.callbacks!!.onRecommendationVideoClicked(home.homeViewModel.uiState.value.recommendationVideos!!.last())
        driver.run(0.5)
        val sheet = home.childFragmentManager.fragments.filterIsInstance<RecommendationVideoPlayerSheet>().single()
        driver.tap(sheet.requireView(), main.getString(R.string.cw_download))
        driver.waitUntil("the video's card") { driver.item(home)?.status == DownloadMediaStatus.READY_TO_DOWNLOAD }
        assertEquals("https://www.tiktok.com/@media/video/dance", driver.item(home)!!.urlInfo.url)
    }
}

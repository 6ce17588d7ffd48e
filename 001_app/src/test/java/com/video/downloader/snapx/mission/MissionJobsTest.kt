/*
 * Runs the referral mission against a local server that AppDriver starts per test and stops after
 * each. registerReferrer and fetchNumberReferrer go through a ReferrerRepository built on the
 * component's referrer service, which lets tests seed and read referral counts. One test seeds
 * three referrals for this device's user, opens the mission dialog from the menu, and checks the
 * level markers, step texts and share intent. The other uses Robolectric shadows to answer the
 * Install Referrer client as the Play Store would, then checks that a start registers the referrer
 * once and sets a flag in preferences.
 */
package com.video.downloader.snapx.mission

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Bundle
import app.common.ThreadScheduler
import app.data.ReferrerRepository
import app.datastore.AlreadySharedAppInMissionRead
import app.datastore.IsReferrerRegisteredRead
import app.mission.MissionDialogFragment
import app.mission.fetchNumberReferrer
import app.mission.registerReferrer
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.snaptik5.videodownloader.nologo.R
import com.video.downloader.snapx.AndroidHostRunner
import com.video.downloader.snapx.AppDriver
import com.video.downloader.snapx.ui.menu.MenuActivity
import common.AppHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The referral mission: the dialog from the menu, and the install referrer registered at start. */
@RunWith(AndroidHostRunner::class)
class MissionJobsTest {
    private val driver = AppDriver()
    /**
     * Both are getters, so the preferences and a new repository are looked up on every use rather
     * than held.
     */
    private val dataStore get() = driver.component.appPreferences.get()
    private val repository get() = ReferrerRepository(driver.component.referrerService.get(), ThreadScheduler())

    /**
     * Runs after every test, including the ones that never call startServer.
     */
    @After
    fun tearDown() = driver.stopServer()

    /**
     * Blocks the test thread until the server's count for this user comes back.
     */
    private fun count(userId: String) = runBlocking { fetchNumberReferrer(repository, userId).numberReferrer }

    /** Has Robolectric answer the Install Referrer client as the Play Store would, with this referrer. */
    private fun playStoreWithReferrer(referrer: String) {
        val service = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val packages = shadowOf(driver.app.packageManager)
        // The vending package has to be installed and its service and intent filter registered, or
        // the binding intent would not resolve to a service.
        packages.installPackage(PackageInfo().apply { packageName = service.packageName; longVersionCode = 90_000_000 })
        packages.addServiceIfNotPresent(service)
        packages.addIntentFilterForService(service, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        // Maps the binding intent to this stub binder, whose answer is a bundle carrying the given
        // string under install_referrer.
        shadowOf(driver.app).setComponentNameAndServiceForBindServiceForIntent(
            Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(service), service,
            object : IGetInstallReferrerService.Stub() {
                override fun c(request: Bundle) = Bundle().apply { putString("install_referrer", referrer) }
            },
        )
    }

    @Test
    fun missionDialogShowsTheReferralCountAndSharesTheReferralLink() {
        driver.startServer()
        val userId = AppHelper.getUserId(driver.app)
        // Three friends installed from this user's link.
        repeat(3) { runBlocking { registerReferrer(repository, "", "friend.app", "share_user_vip_$userId") } }

        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        driver.tap(menu.window.decorView, menu.getString(R.string.menu_mission))
        driver.run(0.2)
        val mission = menu.supportFragmentManager.fragments.filterIsInstance<MissionDialogFragment>().single()
        // The count is loaded asynchronously, so the test waits until the view model state reaches
        // 3 before reading the views.
        driver.waitUntil("the count") { mission.viewModel.value.state.value == 3 }
        driver.run(0.2)
        val binding = mission.binding
        // With 3 referrals the first three levels are selected and so are the two connectors
        // between them: n levels light up together with n minus 1 connectors.
        assertEquals(listOf(true, true, true, false, false),
            listOf(binding.level1, binding.level2, binding.level3, binding.level4, binding.level5).map { it.isSelected })
        assertEquals(listOf(true, true, false, false),
            listOf(binding.connect12, binding.connect23, binding.connect34, binding.connect45).map { it.isSelected })
        // Each step text is the step title directly followed by its description, and step two also
        // has the highlight string appended.
        assertEquals(menu.getString(R.string.mission_step_1) + menu.getString(R.string.mission_step_1_des), binding.stepOneDes.text.toString())
        assertEquals(menu.getString(R.string.mission_step_2) + menu.getString(R.string.mission_step_2_des) +
            menu.getString(R.string.mission_step_2_des_highlight), binding.stepTwoDes.text.toString())

        driver.click(binding.buyPro)
        driver.run(0.2)
        // The share goes through a chooser, so the SEND intent is the chooser's EXTRA_INTENT.
        val chooser = shadowOf(menu).nextStartedActivity
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The text is the app's store page with the user's referrer value as a query parameter.
        assertEquals("https://play.google.com/store/apps/details?id=com.snaptik5.videodownloader.nologo&referrer=share_user_vip_$userId",
            share.getStringExtra(Intent.EXTRA_TEXT))
        // Sharing must also record in preferences that the app was shared from the mission.
        assertTrue(runBlocking { AlreadySharedAppInMissionRead(dataStore).read() })
    }

    @Test
    fun installReferrerIsRegisteredOnceAndCountsForTheUserWhoShared() {
        driver.startServer()
        // Reads the flag afresh on each call, so later checks see the current value.
        val registered = { runBlocking { IsReferrerRegisteredRead(dataStore).read() } }
        // No Play Store here: the client's setup fails, the install is sent without a referrer and not marked.
        driver.openMain()
        driver.run(1.0)
        assertFalse(registered())

        // From here, binding to the store's referrer service answers with share_user_vip_amy.
        playStoreWithReferrer("share_user_vip_amy")
        driver.openMain()
        // Registration happens asynchronously at startup, so the test waits for the flag and then
        // expects the server to count one install for amy.
        driver.waitUntil("the registration") { registered() }
        assertEquals(1, count("amy"))

        // A third start, with the flag already set, must not register again, so the count stays 1.
        driver.openMain()
        driver.run(1.0)
        assertEquals(1, count("amy"))
    }
}

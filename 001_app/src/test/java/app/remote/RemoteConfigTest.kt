/*
 * Tests how RemoteConfig reads Firebase Remote Config values: JSON id lists, the open-ads version
 * rule, the ads-by-version switch and the share-link flag. Most tests put values in with the set
 * helper and read them back at once. The first test initializes Firebase and runs
 * RemoteConfigInitializer, then expects the in-app defaults. The version expectations hold for a
 * build version above 0.3.0 and no higher than 0.3.1.
 */
package app.remote

import android.app.Application
import app.startup.RemoteConfigInitializer
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteConfigTest {
    /**
     * Gson is passed in here, and the id-list properties read their JSON values through it.
     */
    private val remoteConfig = RemoteConfig(Gson())

    private fun set(vararg values: Pair<String, Any>) {
        // Puts the given keys in as Remote Config defaults, which are what RemoteConfig reads back
        // when nothing was fetched.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(*values))
    }

    @Test
    fun inAppDefaultsGiveEmptyIdListsOpenAdsAndNoVersionRules() {
        // The default FirebaseApp has to exist before the initializer gets FirebaseRemoteConfig.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        RemoteConfigInitializer(remoteConfig).initialize()

        assertEquals(emptyList<String>(), remoteConfig.subIds)
        assertEquals(emptyList<String>(), remoteConfig.lifetimeIds)
        assertTrue(RemoteConfig.isOpenAdsType())
        assertFalse(RemoteConfig.isOpenAdsVersionOff())
        assertFalse(RemoteConfig.isAdsEnabledForVersion())
    }

    @Test
    fun idListsParseJsonAndFallBackToEmpty() {
        set("all_sub_ids" to "[\"week\",\"month\"]", "all_lifetime_ids" to "not json")
        assertEquals(listOf("week", "month"), remoteConfig.subIds)
        assertEquals(emptyList<String>(), remoteConfig.lifetimeIds)

        set("all_lifetime_ids" to "")
        assertEquals(emptyList<String>(), remoteConfig.lifetimeIds)
    }

    @Test
    fun openAdsVersionRuleComparesThisBuild() {
        set("version_off_open_ads" to ">0.3.0")
        assertTrue(RemoteConfig.isOpenAdsVersionOff())
        set("version_off_open_ads" to ">0.3.1")
        assertFalse(RemoteConfig.isOpenAdsVersionOff())
        set("version_off_open_ads" to "<0.10.0")
        assertTrue(RemoteConfig.isOpenAdsVersionOff())
        set("version_off_open_ads" to ">")
        assertFalse(RemoteConfig.isOpenAdsVersionOff())
        set("version_off_open_ads" to "=0.3.1")
        assertFalse(RemoteConfig.isOpenAdsVersionOff())
        set("version_off_open_ads" to ">x.y")
        assertFalse(RemoteConfig.isOpenAdsVersionOff())
    }

    @Test
    fun adsByVersionSwitchIsOnlyForOlderRemoteVersions() {
        set("version_enable_ads" to "0.3.0")
        assertTrue(RemoteConfig.isAdsEnabledForVersion())
        set("version_enable_ads" to "0.3.1")
        assertFalse(RemoteConfig.isAdsEnabledForVersion())
        set("version_enable_ads" to "")
        assertFalse(RemoteConfig.isAdsEnabledForVersion())
    }

    @Test
    fun shareLinkOnlyWhenItsFlagIsOne() {
        set("sent_attach_link_share_on_video" to 1, "link_share_apps" to "https://example.com/app")
        assertEquals("https://example.com/app", RemoteConfig.getLinkShareApps())
        set("sent_attach_link_share_on_video" to 0)
        assertEquals(null, RemoteConfig.getLinkShareApps())
    }
}

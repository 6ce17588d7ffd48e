/*
 * Drives the Downloads tab and the media viewer inside the running app under Robolectric.
 * AppDriver opens screens, clicks, taps views by their text, runs the looper and waits on
 * conditions. Rows come from Media inserted straight into the app's database DAO, and each row is
 * backed by a small file in the gallery directory that LocalStore returns, so the tests can check
 * deletes on disk. MobileAds.fill is global state, so tearDown sets it back to true after the
 * tests that turn it off.
 */
package com.video.downloader.snapx.ui.download

import android.Manifest
import android.content.Intent
import android.view.View
import app.ads.SnaptikNativeAdViewModel
import app.download.coroutines.DownloadedMediaInfoModel
import app.media.viewer.PhotoViewerFragment
import app.media.viewer.VideoViewerFragment
import com.google.android.gms.ads.MobileAds
import com.snaptik5.videodownloader.nologo.R
import com.video.downloader.snapx.AndroidHostRunner
import com.video.downloader.snapx.AppDriver
import com.video.downloader.snapx.domain.model.Media
import com.video.downloader.snapx.domain.model.MediaSource
import com.video.downloader.snapx.ui.viewer.MediaViewerActivity
import kotlinx.coroutines.flow.first
import ne.LocalStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The Downloads tab (list, ads, menu, delete) and the media viewer, on media saved in the table. */
@RunWith(AndroidHostRunner::class)
class DownloadsTabTest {
    private val driver = AppDriver()
    /**
     * A getter, so every use asks the driver's component for the database again instead of keeping
     * one instance.
     */
    private val dao get() = driver.component.database.get().getMediaDao()

    @After
    fun tearDown() {
        MobileAds.fill = true
    }

    /** Saves n downloads, the i-th made at time i, each with a file of its own in the gallery folder. */
    private fun saved(n: Int): List<Media> = (1..n).map { i ->
        val file = File(LocalStore(driver.app).mediaDir(true), "clip$i.mp4").apply { writeText("clip $i") }
        // The last argument is the creation time i, so the highest i is the newest; saved(4) is
        // expected to list as clip 4, 3, 2, 1.
        Media("https://www.tiktok.com/@amy/video/$i", "clip $i", "amy", null, null, MediaSource.TIKTOK, null, listOf(file.path), null, null, null, i.toLong())
    }.also { medias -> runBlocking { dao.insertAll(*medias.toTypedArray()) } }

    private fun openDownloads(): DownloadedVideosFragment {
        val main = driver.openMain()
        // Selecting the dashboard item in the bottom navigation shows the Downloads fragment; the
        // driver then runs for 0.8 so the fragment can be attached.
        main.binding.navView.selectedItemId = R.id.navigation_dashboard
        driver.run(0.8)
        // single() fails the test unless exactly one DownloadedVideosFragment is attached.
        return main.supportFragmentManager.fragments.filterIsInstance<DownloadedVideosFragment>().single()
    }

    @Test
    fun listIsNewestFirstWithANativeAdBeforeEveryThirdRow() {
        saved(4)
        val fragment = openDownloads()
        // Four media rows and two ads make six items: one ad, three rows, a second ad, then the
        // last row.
        driver.waitUntil("the list") { fragment.epoxyController.adapter.itemCount == 6 }
        val models = fragment.epoxyController.adapter.copyOfModels
        assertEquals(listOf(true, false, false, false, true, false), models.map { it is SnaptikNativeAdViewModel })
        assertEquals(listOf("clip 4", "clip 3", "clip 2", "clip 1"),
            models.filterIsInstance<DownloadedMediaInfoModel>().map { it.mediaTitle })
    }

    @Test
    fun rowMenuSharesOrDeletesWithItsFilesAndDeleteAllEmptiesTheList() {
        // With no ad fill the adapter holds only the media rows, which is why the waits below
        // count 3 and then 2.
        MobileAds.fill = false
        val medias = saved(3)
        val fragment = openDownloads()
        driver.waitUntil("the list") { fragment.epoxyController.adapter.itemCount == 3 }
        val root = fragment.binding.root

        // findViewById returns the first match, the menu of the top row. That row is the newest
        // download, clip 3 (medias[2]), so the share and delete below act on it.
        driver.click(root.findViewById(R.id.icon_menu))
        driver.tap(root, fragment.getString(R.string.cw_share))
        // The started activity is a chooser whose EXTRA_INTENT holds the real share intent; the !!
        // fails the test if it is missing.
        val share = shadowOf(fragment.requireActivity()).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)

        driver.click(root.findViewById(R.id.icon_menu))
        driver.tap(root, fragment.getString(R.string.cw_delete))
        driver.tap(root, fragment.getString(R.string.cw_delete)) // the confirmation
        driver.waitUntil("the row gone") { fragment.epoxyController.adapter.itemCount == 2 }
        // A row delete also removes its file from disk, not only its row in the table.
        assertFalse(File(medias[2].mediaPaths!!.single()).exists())

        // Delete all is an action view on the toolbar menu item, so the click goes to that view
        // and not to the item itself.
        driver.click(fragment.binding.toolbar.menu.findItem(R.id.delete_all).actionView!!)
        driver.tap(root, fragment.getString(R.string.cw_delete))
        driver.waitUntil("the empty state") { fragment.binding.empty.empty.visibility == View.VISIBLE }
        assertTrue(medias.none { File(it.mediaPaths!!.single()).exists() })
        // Reads the table's first flow emission to confirm it is empty, and not only the list on
        // screen.
        assertEquals(emptyList<Media>(), runBlocking { dao.getAllMedia().first() })
    }

    @Test
    fun viewerShowsAPhotoPageAndAVideoPage() {
        shadowOf(driver.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // The paths are relative to the test's working directory; one image and one video should
        // give a two-page pager.
        val paths = arrayListOf<CharSequence>(File("../stubs/media/trip/1.jpg").absolutePath, File("../stubs/media/trip/2.mp4").absolutePath)
        val intent = Intent(driver.app, MediaViewerActivity::class.java).putCharSequenceArrayListExtra("medias_bundle_key", paths)
        val viewer = Robolectric.buildActivity(MediaViewerActivity::class.java, intent).setup().get()
        driver.run(0.5)

        val pager = viewer.binding.viewPager
        assertEquals(2, pager.adapter!!.itemCount)
        assertEquals(View.VISIBLE, viewer.binding.tabIndicator.visibility)
        assertTrue(viewer.supportFragmentManager.fragments.any { it is PhotoViewerFragment })
        // Moves to page 1 with no smooth scroll, then runs the looper so the pager can create the
        // video page's fragment.
        pager.setCurrentItem(1, false)
        driver.run(0.3)
        assertTrue(viewer.supportFragmentManager.fragments.any { it is VideoViewerFragment })
    }
}

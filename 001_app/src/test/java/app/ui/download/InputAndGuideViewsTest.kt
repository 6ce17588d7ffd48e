/*
 * Checks two download views under the app's theme. For InputDownloadView, it checks the URL hint
 * and the third tab's text after a position is selected. For DownloadGuidelineView, it checks the
 * child count and title with the second argument false and then true.
 */
package app.ui.download

import android.app.Application
import android.view.ContextThemeWrapper
import android.widget.TextView
import com.snaptik5.videodownloader.nologo.R
import com.video.downloader.snapx.domain.model.MediaSource
import com.video.downloader.snapx.ui.customview.DownloadGuidelineView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InputAndGuideViewsTest {
    /**
     * The views are inflated with the app's theme so that their theme attributes resolve.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Snaptik)

    @Test
    fun hintFollowsTheSelectedSource() {
        val view = InputDownloadView(context)
        // Position 2 is the third tab, which the test expects to be Facebook. refreshTabs applies
        // it before the hint is read.
        view.setSelectedPosition(2)
        view.refreshTabs()
        val name = context.getString(R.string.facebook)
        assertEquals(context.getString(R.string.edt_hint_input_download_link, name), view.binding.downloadUrl.hint.toString())
        assertEquals(name, view.binding.tab3.text.toString())
    }

    @Test
    fun proUsersGetTheAutoSavedSteps() {
        val guide = DownloadGuidelineView(context, null)
        guide.populateGuidelines(MediaSource.INSTAGRAM, false, 0)
        // The title plus five steps.
        assertEquals(6, guide.childCount)
        // With true there is one child fewer, so four steps sit under the title.
        guide.populateGuidelines(MediaSource.INSTAGRAM, true, 0)
        assertEquals(5, guide.childCount)
        val title = context.getString(R.string.guideline_title, context.getString(R.string.instagram))
        // The first child is the title, built with the source's name in it.
        assertEquals(title, (guide.getChildAt(0) as TextView).text.toString())
    }
}

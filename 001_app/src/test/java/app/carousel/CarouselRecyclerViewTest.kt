/*
 * Runs CarouselRecyclerView under Robolectric and calls onChildAttachedToWindow directly to see
 * how a fixed item width reaches each child's layout params.
 */
package app.carousel

import android.app.Application
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CarouselRecyclerViewTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Each child starts at 10 by 10, so a width of 120 shows that the carousel set it.
     */
    private fun child() = View(context).apply { layoutParams = ViewGroup.LayoutParams(10, 10) }

    @Test
    fun itemWidthSizesEachChild() {
        val carousel = CarouselRecyclerView(context, null)
        carousel.setItemWidth(120)
        val child = child()
        carousel.onChildAttachedToWindow(child)
        assertEquals(120, child.layoutParams.width)
    }

    @Test
    fun itemWidthAndNumViewsToShowTogetherFail() {
        val carousel = CarouselRecyclerView(context, null)
        carousel.setItemWidth(120)
        carousel.setNumViewsToShowOnScreen(2f)
        // The setters accept a fixed width and a view count together; the conflict is reported
        // only when a child attaches.
        assertThrows(IllegalStateException::class.java) { carousel.onChildAttachedToWindow(child()) }
    }
}

package util

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.snaptik5.videodownloader.nologo.R

/**
 * Gives a screen's own toolbar the app's title look.
 */
fun Toolbar.setUpToolbar() {
    setTitleTextColor(ContextCompat.getColor(context, R.color.ui_text_primary))
}

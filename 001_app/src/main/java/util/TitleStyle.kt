package util

import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.snaptik5.videodownloader.nologo.R

/**
 * The app-title look: bold text painted with a left-to-right gradient from the accent pink to
 * dodger blue, sized to the text whenever the view is laid out again.
 */
fun TextView.applyTitleStyle() {
    paint.isFakeBoldText = true
    val start = ContextCompat.getColor(context, R.color.ui_tab_selected_background)
    val end = ContextCompat.getColor(context, R.color.dodger_blue)
    addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
        val textView = view as TextView
        val width = textView.paint.measureText(textView.text.toString())
        textView.paint.shader = LinearGradient(0f, 0f, width, 0f, start, end, Shader.TileMode.CLAMP)
        textView.invalidate()
    }
}

package app.common

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.snaptik5.videodownloader.nologo.R

/**
 * A plain message dialog: optional title and message (a string resource wins over the text), a
 * positive button and an optional negative one. Each button runs its action and dismisses the
 * dialog; a button without text is hidden. [cancelable] false keeps back and outside taps from
 * closing it.
 */
open class MessageDialog(
    context: Context,
    private val titleRes: Int? = null,
    private val messageRes: Int? = null,
    private val positiveRes: Int? = null,
    private val negativeRes: Int? = null,
    onPositive: (() -> Unit)? = null,
    private val onNegative: (() -> Unit)? = null,
    themeRes: Int = R.style.TransparentDialog,
    private val title: String? = null,
    private val message: String? = null,
    private val cancelable: Boolean = true,
) : Dialog(context, themeRes) {

    @JvmField
    var positiveAction: (() -> Unit)? = onPositive

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_message)
        setCancelable(cancelable)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        requireViewById<TextView>(R.id.title).showText(titleRes?.let { context.getString(it) } ?: title)
        requireViewById<TextView>(R.id.message).showText(messageRes?.let { context.getString(it) } ?: message)
        requireViewById<TextView>(R.id.positive_button).apply {
            showText(positiveRes?.let { context.getString(it) })
            setOnClickListener {
                positiveAction?.invoke()
                dismiss()
            }
        }
        requireViewById<TextView>(R.id.negative_button).apply {
            showText(negativeRes?.let { context.getString(it) })
            setOnClickListener {
                onNegative?.invoke()
                dismiss()
            }
        }
    }

    private fun TextView.showText(value: String?) {
        text = value
        visibility = if (value == null) View.GONE else View.VISIBLE
    }
}

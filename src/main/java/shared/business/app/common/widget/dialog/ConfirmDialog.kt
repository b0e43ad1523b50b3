package shared.business.app.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import net.duohuo.magapp.rnw.R

/**
 * A dialog that asks the user to confirm: a text and two buttons. Either the plain one (layout
 * dialog_confirm, filled by showInfo) or one built by DialogBuilder from a layout of the caller,
 * whose text views it fills and whose buttons it answers.
 */
class ConfirmDialog @JvmOverloads constructor(context: Context, themeResId: Int = 0, layoutResId: Int = R.layout.dialog_confirm) :
    Dialog(context, themeResId) {

    /**
     * Inflated with no parent, so setContentView in init gives it the dialog's window.
     */
    private val root: View = LayoutInflater.from(context).inflate(layoutResId, null, false)

    /**
     * Looked up on every read; null when the layout has no view of that id.
     */
    val okButton: TextView? get() = root.findViewById(R.id.ok)
    val cancelButton: TextView? get() = root.findViewById(R.id.cancel)

    init {
        // Must come before setContentView, or requestWindowFeature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(root)
    }

    /** Shows the text with the two buttons' words. */
    fun showInfo(content: String?, okText: String?, cancelText: String?) {
        root.findViewById<TextView>(R.id.content)?.text = content
        okButton?.text = okText
        cancelButton?.text = cancelText
        show()
    }

    fun findView(id: Int): TextView? = root.findViewById(id)

    /** Builds a ConfirmDialog from the caller's layout and style. */
    class DialogBuilder(private val context: Context) {
        private var layoutResId = R.layout.dialog_confirm
        private var styleResId = 0
        private var cancelable = true
        // Each setter adds a step, and build runs the steps in the order they were added.
        private val steps = mutableListOf<(ConfirmDialog) -> Unit>()

        fun setLayout(layoutResId: Int) = apply { this.layoutResId = layoutResId }

        fun setStyle(styleResId: Int) = apply { this.styleResId = styleResId }

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        /** The text view of the id shows the text, aligned by gravity, in the colour, bold or not. */
        fun setText(id: Int, text: CharSequence?, gravity: Int, color: Int, bold: Boolean) = apply {
            // An id missing from the layout is skipped without error.
            steps.add { dialog -> dialog.findView(id)?.let { style(it, text, gravity, color, bold) } }
        }

        // Negative and positive buttons are built the same way; only the id tells them apart.
        fun setNegativeButton(id: Int, text: CharSequence?, gravity: Int, color: Int, bold: Boolean, listener: (View) -> Unit) =
            setButton(id, text, gravity, color, bold, listener)

        fun setPositiveButton(id: Int, text: CharSequence?, gravity: Int, color: Int, bold: Boolean, listener: (View) -> Unit) =
            setButton(id, text, gravity, color, bold, listener)

        private fun setButton(id: Int, text: CharSequence?, gravity: Int, color: Int, bold: Boolean, listener: (View) -> Unit) = apply {
            steps.add { dialog ->
                dialog.findView(id)?.let {
                    style(it, text, gravity, color, bold)
                    it.setOnClickListener(listener)
                }
            }
        }

        fun build(): ConfirmDialog {
            // A style of 0 takes the context's default dialog theme.
            val dialog = ConfirmDialog(context, styleResId, layoutResId)
            dialog.setCancelable(cancelable)
            // The steps run once the dialog exists so they can find its views; a later step on the
            // same id overrides an earlier one.
            steps.forEach { it(dialog) }
            return dialog
        }

        private fun style(view: TextView, text: CharSequence?, gravity: Int, color: Int, bold: Boolean) {
            view.text = text
            view.gravity = gravity
            view.setTextColor(color)
            // When not bold, the typeface is reset to the default, dropping any the layout set.
            view.typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }
}

// Stand-in for the LoadingLayout library (ezy.ui.layout): a frame that shows its content (the child
// given in XML) or one of three states: loading, empty, or error with a retry button.
package ezy.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

class LoadingLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var retryListener: OnClickListener? = null

    private val loading = ProgressBar(context)
    private val empty = TextView(context).apply { text = "Nothing here yet" }
    private val error = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(TextView(context).apply { text = "Could not load" })
        addView(Button(context).apply {
            text = "Retry"
            setOnClickListener { retryListener?.onClick(it) }
        })
    }
    private val states = listOf(loading, empty, error)

    init {
        for (state in states) {
            state.visibility = GONE
            addView(state, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    fun setRetryListener(listener: OnClickListener) {
        retryListener = listener
    }

    fun showContent() = show(null)
    fun showLoading() = show(loading)
    fun showEmpty() = show(empty)
    fun showError() = show(error)

    /** Shows [state], or the content children when it is null, and hides everything else. */
    private fun show(state: View?) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val visible = if (state == null) child !in states else child === state
            child.visibility = if (visible) VISIBLE else GONE
        }
    }
}

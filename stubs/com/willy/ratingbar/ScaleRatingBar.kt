// Stand-in for the ScaleRatingBar library (com.willy.ratingbar): a row of five stars; touching a
// star sets the rating to it and tells the listener.
package com.willy.ratingbar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView

class ScaleRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun interface OnRatingChangeListener {
        fun onRatingChange(ratingBar: ScaleRatingBar, rating: Float, fromUser: Boolean)
    }

    var rating = 0f
        private set
    private var listener: OnRatingChangeListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        repeat(5) {
            // Each star takes an equal share of the bar's width, so all five show at any width.
            addView(TextView(context).apply {
                text = "★"
                textSize = 36f
                gravity = Gravity.CENTER
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        paintStars()
    }

    fun setOnRatingChangeListener(listener: OnRatingChangeListener) {
        this.listener = listener
    }

    override fun onInterceptTouchEvent(event: MotionEvent) = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_CANCEL) return true
        var star = childCount
        for (i in 0 until childCount) {
            if (event.x < getChildAt(i).right) {
                star = i + 1
                break
            }
        }
        if (star.toFloat() != rating) {
            rating = star.toFloat()
            paintStars()
            listener?.onRatingChange(this, rating, true)
        }
        return true
    }

    /** Stars up to the rating are gold, the rest grey. */
    private fun paintStars() {
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).setTextColor(if (i < rating) Color.rgb(255, 193, 7) else Color.GRAY)
        }
    }
}

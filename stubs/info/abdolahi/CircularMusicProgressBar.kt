// Stand-in for the CircularMusicProgressBar library: an ImageView that draws its image inside a
// circle with a progress arc (value 0..100) around it.
package info.abdolahi

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import kotlin.math.min

/**
 * Clips the image to a circle inside a grey ring, where a pink arc sweeps clockwise from the top
 * over value/100 of the turn; setValue animates there in 300 ms, and setValueWithNoAnimation
 * jumps.
 */
class CircularMusicProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ImageView(context, attrs) {

    private var value = 0f
    private var animator: ValueAnimator? = null
    private val clip = Path()
    private val ring = RectF()
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
        color = Color.LTGRAY
    }
    private val progressPaint = Paint(trackPaint).apply {
        color = Color.rgb(255, 64, 129)
        strokeCap = Paint.Cap.ROUND
    }

    /** Moves the arc to [newValue] (0..100) over a short animation. */
    fun setValue(newValue: Float) {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(value, newValue).apply {
            duration = 300
            addUpdateListener {
                value = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun setValueWithNoAnimation(newValue: Float) {
        animator?.cancel()
        value = newValue
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val stroke = trackPaint.strokeWidth
        val cx = width / 2f
        val cy = height / 2f
        val radius = min(width, height) / 2f - stroke / 2
        clip.reset()
        clip.addCircle(cx, cy, radius - stroke / 2, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restore()
        ring.set(cx - radius, cy - radius, cx + radius, cy + radius)
        canvas.drawOval(ring, trackPaint)
        canvas.drawArc(ring, -90f, 360f * value / 100f, false, progressPaint)
    }
}

/*
 * Draws and scrolls a numeric wheel whose state is two fields. index is the selected value's
 * offset from minValue, and dragOffset is the pixel shift of all rows during a drag. Touch events
 * move both fields, onDraw renders from them, and the setters clamp index to 0..max-min. Set the
 * range before calling scrollTo, because scrollTo clamps against the current range.
 */
package com.brivaza.musicdownloader.ui.survey.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * If min exceeds max, values below min still return min: 5.clamp(10, 3) is 10.
 */
fun Int.clamp(min: Int, max: Int): Int {
    if (this < min) {
        return min
    }

    if (this > max) {
        return max
    }

    return this
}

/**
 * A vertical wheel of the numbers min..max: the selected number in the middle row, neighbours
 * above and below; dragging turns the wheel and it settles on the row nearest the middle.
 */
class WheelPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var minValue = 0
    private var maxValue = 0
    private var index = 0
    private var dragOffset = 0f
    private var lastY = 0f
    private var selectedTextColor = Color.BLACK
    private var unselectedTextColor = Color.GRAY
    private val visibleRows = 5
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 24 * resources.displayMetrics.scaledDensity
    }

    /**
     * Five rows share the view height, so a 500 px view gives 100 px rows; before layout the
     * height is 0.
     */
    private val rowHeight: Float get() = height.toFloat() / visibleRows

    fun setMinValue(min: Int) {
        minValue = min
        index = index.clamp(0, maxOf(0, maxValue - minValue))
        invalidate()
    }

    fun setMaxValue(max: Int) {
        maxValue = max
        index = index.clamp(0, maxOf(0, maxValue - minValue))
        invalidate()
    }

    fun setSelectedTextColor(color: Int) {
        selectedTextColor = color
        invalidate()
    }

    fun setUnselectedTextColor(color: Int) {
        unselectedTextColor = color
        invalidate()
    }

    /** Selects [value], clamped to min..max. */
    fun scrollTo(value: Int) {
        // With a range of 1..100, scrollTo(20) gives index 19 and scrollTo(150) gives 99.
        index = value.clamp(minValue, maxValue) - minValue
        dragOffset = 0f
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Rows are twice the text size. The preferred size is three rows wide and five rows high,
        // and resolveSize gives way to the parent's constraints.
        val rowPx = (paint.textSize * 2).toInt()
        setMeasuredDimension(
            resolveSize(rowPx * 3, widthMeasureSpec),
            resolveSize(rowPx * visibleRows, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Ascent is negative, so subtracting half of descent plus ascent centres the glyphs on the
        // middle line.
        val centerY = height / 2f - (paint.descent() + paint.ascent()) / 2
        // One extra row is drawn beyond each edge so rows sliding in during a drag are already
        // painted; index 19 draws rows 16 to 22.
        for (row in index - visibleRows / 2 - 1..index + visibleRows / 2 + 1) {
            if (row < 0 || row > maxValue - minValue) continue
            paint.color = if (row == index) selectedTextColor else unselectedTextColor
            val y = centerY + (row - index) * rowHeight + dragOffset
            canvas.drawText((minValue + row).toString(), width / 2f, y, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps the parent from taking over the vertical drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                dragOffset += event.y - lastY
                lastY = event.y
                val last = maxValue - minValue
                // Each half row of drag steps one value. With 100 px rows, an offset of 130 moves
                // index down one and leaves 30, so dragging down shows smaller values.
                while (dragOffset > rowHeight / 2 && index > 0) {
                    index--
                    dragOffset -= rowHeight
                }
                while (dragOffset < -rowHeight / 2 && index < last) {
                    index++
                    dragOffset += rowHeight
                }
                // At either end, the offset cannot pull the wheel past the first or last value.
                if (index == 0) dragOffset = minOf(dragOffset, 0f)
                if (index >= last) dragOffset = maxOf(dragOffset, 0f)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Releasing snaps to the current index without animation.
                dragOffset = 0f
                invalidate()
            }
        }
        // Consuming every event, including ACTION_DOWN, keeps the later move and up events coming
        // to this view.
        return true
    }
}

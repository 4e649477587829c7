package com.brivaza.musicdownloader.utils.ringdroid

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The editor's waveform area. No audio is decoded here, so it draws a placeholder: a centre line
 * with evenly spaced bars of a fixed rising and falling pattern.
 */
class WaveformView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint().apply { color = Color.parseColor("#4CAF50") }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = height / 2f
        canvas.drawLine(0f, centerY, width.toFloat(), centerY, paint)
        val step = 6 * resources.displayMetrics.density
        var x = 0f
        var i = 0
        while (x < width) {
            val level = if (i % 14 < 7) i % 14 else 14 - i % 14
            val half = centerY * (0.2f + 0.7f * level / 7f)
            canvas.drawRect(x, centerY - half, x + step / 2, centerY + half, paint)
            x += step
            i++
        }
    }
}

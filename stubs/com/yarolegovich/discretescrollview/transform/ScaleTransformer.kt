// Stand-in for DiscreteScrollView's scale transformer: the centred item gets the max scale, items a
// whole item width or more away the min scale, linearly in between.
package com.yarolegovich.discretescrollview.transform

import android.view.View
import kotlin.math.abs
import kotlin.math.min

class ScaleTransformer private constructor(private val minScale: Float, private val maxScale: Float) {

    fun transformItem(item: View, position: Float) {
        val closeness = 1f - min(1f, abs(position))
        val scale = minScale + (maxScale - minScale) * closeness
        item.scaleX = scale
        item.scaleY = scale
    }

    class Builder {
        private var minScale = 1f
        private var maxScale = 1f

        fun setMinScale(scale: Float) = apply { minScale = scale }

        fun setMaxScale(scale: Float) = apply { maxScale = scale }

        fun build() = ScaleTransformer(minScale, maxScale)
    }
}

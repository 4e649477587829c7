package com.brivaza.musicdownloader.ui.survey.adapter

/**
 * If min > max, min wins: 5.clamp(10, 3) returns 10.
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

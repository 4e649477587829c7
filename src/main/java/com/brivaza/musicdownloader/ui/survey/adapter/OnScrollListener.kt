/*
 * Listener contract for WheelPicker scroll-state changes, with the three state codes passed as
 * scrollState.
 */
package com.brivaza.musicdownloader.ui.survey.adapter

interface OnScrollListener {
    fun onScrollStateChange(view: WheelPicker, scrollState: Int)

    companion object {
        const val SCROLL_STATE_IDLE: Int = 0
        const val SCROLL_STATE_TOUCH_SCROLL: Int = 1
        const val SCROLL_STATE_FLING: Int = 2
    }
}

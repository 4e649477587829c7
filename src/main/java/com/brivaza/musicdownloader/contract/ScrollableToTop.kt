/*
 * Contract for screens that can scroll their content back to the top.
 */
package com.brivaza.musicdownloader.contract

interface ScrollableToTop {
    fun scrollToTop()
}

// Stand-in for SmartRefreshLayout 1.x's SmartUtil: pixel to dp conversion.
package com.scwang.smartrefresh.layout.util

import android.content.res.Resources

object SmartUtil {
    fun px2dp(px: Int): Float = px / Resources.getSystem().displayMetrics.density
}

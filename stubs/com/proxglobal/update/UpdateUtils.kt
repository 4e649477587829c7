// Stand-in for the ProxGlobal in-app update helper: no store here, so no update is ever offered.
package com.proxglobal.update

import android.app.Activity

object UpdateUtils {
    /** Would offer an update newer than [versionCode]; none exists, so nothing is shown. */
    fun show(
        activity: Activity, versionCode: Int, iconRes: Int, appName: String, force: Boolean,
        listener: Any?
    ) {}
}

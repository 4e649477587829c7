/*
 * Exposes two Hawk-backed flags: first app open, defaulting to true, and whether rating happened,
 * defaulting to false.
 */
package com.brivaza.musicdownloader.utils

import com.orhanobut.hawk.Hawk

object AppUtils {

    var isFirstOpenApp
        get() = Hawk.get("is_first_open", true)
        set(value) {
            Hawk.put("is_first_open", value)
        }

    var isRating
        get() = Hawk.get("is_rating", false)
        set(value) {
            Hawk.put("is_rating", value)
        }
}

package com.brivaza.musicdownloader.utils.constants

import com.brivaza.musicdownloader.R

/**
 * Error strings a server may send, mapped to the app's own message for them.
 */
object MappingConst {
    val SERVER_ERROR_RESPONSE_MAPPING: Map<String, Int> = mapOf(
        "OTHER_ERROR" to R.string.err_OTHER_ERROR
    )
}

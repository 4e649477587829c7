/*
 * The four states an APIResponse can report.
 */
package com.brivaza.musicdownloader.utils.response_data

enum class APIResponseStatus {
   COMPLETED, ERROR, LOADING, EMPTY
}

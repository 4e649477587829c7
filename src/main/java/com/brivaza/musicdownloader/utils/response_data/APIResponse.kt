/*
 * Wraps a result with a status, optional data and a message. The private constructor leaves the
 * four factories as the only way to build one. Only completed carries data, and the other three
 * carry a message that defaults to a string resource.
 */
package com.brivaza.musicdownloader.utils.response_data

import com.blankj.utilcode.util.StringUtils
import com.brivaza.musicdownloader.R

class APIResponse<T> private constructor(var status: APIResponseStatus, var data: T? = null, var message: String = "") {

   companion object {
      fun <T> completed(data: T): APIResponse<T> {
         return APIResponse(APIResponseStatus.COMPLETED , data, "")
      }

      fun <T> loading(message: String = StringUtils.getString(R.string.loading_loading)): APIResponse<T> {
         return APIResponse(APIResponseStatus.LOADING, message = message)
      }

      fun <T> empty(message: String = StringUtils.getString(R.string.loading_empty)): APIResponse<T> {
         return APIResponse(APIResponseStatus.EMPTY, message = message)
      }

      fun <T> error(message: String = StringUtils.getString(R.string.err_OTHER_ERROR)): APIResponse<T> {
         return APIResponse(APIResponseStatus.ERROR, message = message)
      }
   }
}

/*
 * Reports a search query to the tracking service with RxJava. The request runs on the io scheduler
 * and its result comes back on the main thread. The response body is only logged, and failures are
 * dropped.
 */
package com.brivaza.musicdownloader.ui.search

import android.util.Log
import com.brivaza.musicdownloader.base.BaseViewModel
import com.brivaza.musicdownloader.datasource.api.MusicRetrofitClient
import com.brivaza.musicdownloader.datasource.model.local.MusicRequest
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

class SearchViewModel : BaseViewModel() {
    /**
     * Every call sends a separate request, with no deduplication, so repeating a search sends it
     * again.
     */
    fun trackingSearch(key: String) {
        val request = MusicRequest(key)
        MusicRetrofitClient.instance
            .serviceTracking
            .trackingSearch(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseBody> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: ResponseBody) {
                    Log.d("dev_SearchViewModel", "onNext: $t")
                }

                // Errors are ignored, so a failed tracking call changes nothing for the search
                // screen.
                override fun onError(e: Throwable) {}

                override fun onComplete() {}
            })

    }
}

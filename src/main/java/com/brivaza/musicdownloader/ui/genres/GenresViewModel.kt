/*
 * Publishes the state of one genre-list request through a single LiveData: loading first, then a
 * completed or empty result. The request runs on the IO scheduler and its callbacks run on the
 * main thread. If it fails, the bundled local genre list is used, and an error state appears only
 * when that list is absent. The subscription is registered in the inherited disposables
 * collection.
 */
package com.brivaza.musicdownloader.ui.genres

import androidx.lifecycle.MutableLiveData
import com.brivaza.musicdownloader.base.BaseViewModel
import com.brivaza.musicdownloader.datasource.api.MusicRetrofitClient
import com.brivaza.musicdownloader.datasource.local.LocalDataMusic
import com.brivaza.musicdownloader.datasource.model.BaseResponse
import com.brivaza.musicdownloader.datasource.model.response.genres.GenresModel
import com.brivaza.musicdownloader.utils.response_data.APIResponse
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class GenresViewModel : BaseViewModel() {

    /**
     * Observers read every outcome of getAllGenres from this one field, always wrapped in an
     * APIResponse state.
     */
    val listGenresResponse = MutableLiveData<APIResponse<ArrayList<GenresModel>>>()

    fun getAllGenres() {
        // This is set synchronously before subscribing, so observers see loading before any
        // result. Because it assigns value, the call must be made on the main thread.
        listGenresResponse.value = APIResponse.loading()
        // subscribeOn moves the network call off the main thread, and observeOn brings the
        // callbacks back to it so they can assign value directly.
        MusicRetrofitClient.instance.service.getAllGenres()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<ArrayList<GenresModel>>> {
                override fun onSubscribe(d: Disposable) {
                    // Adding the disposable to the shared collection lets the view model cancel
                    // this in-flight request together with its other subscriptions.
                    disposables.add(d)
                }

                override fun onNext(t: BaseResponse<ArrayList<GenresModel>>) {
                    // A null list and an empty list both become the empty state; for example, data
                    // = [] yields empty and not completed.
                    if (t.data.isNullOrEmpty()) {
                        listGenresResponse.value = APIResponse.empty()
                    } else {
                        listGenresResponse.value = APIResponse.completed(t.data)
                    }
                }

                override fun onError(e: Throwable) {
                    // Fall back to the bundled genre list when the request fails
                    val localGenres = LocalDataMusic.defaultMusicGenres
                    if (localGenres == null) {
                        listGenresResponse.value =
                            APIResponse.error()
                    } else {
                        // This applies the same empty-or-completed rule as onNext, but to the
                        // bundled data.
                        if (localGenres.data.isNullOrEmpty()) {
                            listGenresResponse.value = APIResponse.empty()
                        } else {
                            listGenresResponse.value = APIResponse.completed(localGenres.data)
                        }
                    }
                }

                // Nothing is needed here, since onNext or onError has already set the final state.
                override fun onComplete() {
                }

            })
    }
}

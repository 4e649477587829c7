/*
 * Fetches music data for the main screen through two Retrofit services with RxJava, running each
 * request on the io scheduler and delivering results on the Android main thread. One call hands a
 * SoundCloud stream URL back through callbacks that the caller supplies. The other publishes a
 * loading state, then a completed or error state, of the top-trending list through LiveData. Each
 * subscription's Disposable is added to the base class's disposables.
 */
package com.brivaza.musicdownloader.ui.activities.main

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import com.brivaza.musicdownloader.base.BaseViewModel
import com.brivaza.musicdownloader.datasource.api.MusicRetrofitClient
import com.brivaza.musicdownloader.datasource.model.BaseResponse
import com.brivaza.musicdownloader.datasource.model.response.music.MusicModel
import com.brivaza.musicdownloader.datasource.model.response.music.SearchMusicResponse
import com.brivaza.musicdownloader.utils.response_data.APIResponse
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MainViewModel : BaseViewModel() {
    /**
     * Stays null until it is assigned from outside, and nothing in this class reads it.
     */
    var currentNavController: LiveData<NavController>? = null
    /**
     * Moves to loading, then to completed or error, on each getListTopTrending call.
     */
    val listTopTrendingResponse: MutableLiveData<APIResponse<ArrayList<MusicModel>>> =
        MutableLiveData<APIResponse<ArrayList<MusicModel>>>()

    /**
     * Results go to the callbacks and are not stored, so no state in this ViewModel changes. Only
     * musicModel.id is sent, and both callbacks run on the main thread.
     */
    fun getStreamUrlSoundCloud(
        musicModel: MusicModel,
        onSuccess: (BaseResponse<String>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        MusicRetrofitClient.instance
            .service
            .getUrlStreamSoundCloud(musicModel.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<String>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: BaseResponse<String>) {
                    // The whole wrapper goes to the caller, not just the URL string.
                    onSuccess.invoke(t)
                }

                override fun onError(e: Throwable) {
                    onError.invoke(e)
                }

                override fun onComplete() {
                }

            })
    }

    fun getListTopTrending() {
        // Set before subscribing, so observers can show the loading state before the response
        // arrives.
        listTopTrendingResponse.value = APIResponse.loading()
        MusicRetrofitClient.instance
            .serviceSearchAI
            .searchAI()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<SearchMusicResponse>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(list: List<SearchMusicResponse>) {
                    Log.d("datcv_MusicListViewModel", "onNext: ${list}")
                    // Entries whose isStatus is false are dropped. Each remaining entry becomes a
                    // MusicModel whose id is the response id as text. urlMp3 fills audio,
                    // audioDownload and path, and urlThumb fills both image fields. Every item is
                    // tagged with isAI "ai" and source "jamendo".
                    listTopTrendingResponse.value =
                        APIResponse.completed(ArrayList(list.filter {
                            it.isStatus && it.key.contains("", ignoreCase = true)
                        }.map {
                            MusicModel().apply {
                                id = it.id.toString()
                                name = it.name
                                artistName = it.artist
                                audio = it.urlMp3
                                audioDownload = it.urlMp3
                                path = it.urlMp3
                                image = it.urlThumb
                                albumImage = it.urlThumb
                                isAI = "ai"
                                source = "jamendo"
                            }
                        }))
                }

                override fun onError(e: Throwable) {
                    // The error state carries no details, because the Throwable is discarded.
                    listTopTrendingResponse.value =
                        APIResponse.error()
                }

                override fun onComplete() {
                }

            })
    }
}

/*
 * Loads the home screen's music sections and genre list, and publishes each one as LiveData for
 * the UI to observe. Each getter sets a state on its own LiveData, starts an RxJava request on the
 * io scheduler and handles the result on the main thread, where it sets the value. Results are cut
 * to at most five items. When the ranking, listened, download or genres request fails, the code
 * falls back to cached defaults from LocalDataMusic. Four sections and the genres are requested
 * from init, while getListNewRelease runs only when called, and the outcome of most requests is
 * logged to Firebase Analytics.
 */
package com.brivaza.musicdownloader.ui.home

import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.brivaza.musicdownloader.base.BaseViewModel
import com.brivaza.musicdownloader.datasource.api.MusicRetrofitClient
import com.brivaza.musicdownloader.datasource.local.LocalDataMusic
import com.brivaza.musicdownloader.datasource.model.BaseResponse
import com.brivaza.musicdownloader.datasource.model.response.genres.GenresModel
import com.brivaza.musicdownloader.datasource.model.response.music.MusicModel
import com.brivaza.musicdownloader.datasource.model.response.music.MusicResponse
import com.brivaza.musicdownloader.datasource.model.response.music.SearchMusicResponse
import com.brivaza.musicdownloader.utils.nation.NationUtils
import com.brivaza.musicdownloader.utils.response_data.APIResponse
import com.proxglobal.purchase.PurchaseUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HomeViewModel : BaseViewModel() {

    /**
     * The four top lists and the genres list carry an APIResponse state, so observers can tell
     * loading, empty, completed and error apart; a completed list holds at most five items.
     */
    val listTopRankingResponse = MutableLiveData<APIResponse<ArrayList<MusicModel>>>()
    val listTopTrendingResponse = MutableLiveData<APIResponse<ArrayList<MusicModel>>>()
    val listTopListenedResponse = MutableLiveData<APIResponse<ArrayList<MusicModel>>>()
    val listTopDownloadResponse = MutableLiveData<APIResponse<ArrayList<MusicModel>>>()
    /**
     * Holds a plain list with no state wrapper and is set only by getListNewRelease, so a failed
     * request and a response with no matching tracks both end up as an empty list.
     */
    val listNewReleaseResponse = MutableLiveData<ArrayList<MusicModel>>()
    val listGenresResponse = MutableLiveData<APIResponse<ArrayList<GenresModel>>>()

    /**
     * Starts five requests as soon as the view model is built; each getter sets loading before its
     * request starts, so the UI shows that state before any response arrives. New releases are not
     * loaded here.
     */
    init {
        getListTopRanking(0)
        getListTopTrending(0)
        getListTopListened(0)
        getListTopDownload(0)
        getAllGenres()
    }

    fun getListTopRanking(offset: Int = 0) {
        // Only the first page is fetched here: a positive offset publishes empty and returns
        // without a request. Offset 0 shows loading first, and a negative offset skips both
        // branches and sends the request without setting loading.
        if (offset > 0) {
            listTopRankingResponse.value = APIResponse.empty()
            return
        } else if (offset == 0) {
            listTopRankingResponse.value = APIResponse.loading()
        }

        // The request runs on the io scheduler and its callbacks run on the main thread, because
        // LiveData.value may only be set from the main thread. The current country code is sent
        // along with the offset.
        MusicRetrofitClient.instance.service.getTopRanking(offset, NationUtils.getCurrentUserCountryCode())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<MusicResponse> {
                override fun onSubscribe(d: Disposable) {
                    // Every request in this class keeps its Disposable in the inherited
                    // disposables collection.
                    disposables.add(d)
                }

                override fun onNext(t: MusicResponse) {
                    // Success is logged before the data is checked, so an empty response still
                    // counts as success in analytics, with an event_type such as ranking/0.
                    logEventRequest("ranking/${offset}", true)
                    if (t.data.isNullOrEmpty()) {
                        listTopRankingResponse.value = APIResponse.empty()
                    } else {
                        val list = ArrayList<MusicModel>()
                        // Copies at most the first five tracks: with 3 tracks the loop takes
                        // indices 0 to 2, and with 12 it takes 0 to 4. Every list in this class is
                        // cut the same way.
                        for (i in 0 until if (t.data!!.size < 5) t.data!!.size else 5) {
                            list.add(t.data!![i])
                        }
                        listTopRankingResponse.value = APIResponse.completed(list)
                    }
                }

                override fun onError(e: Throwable) {
                    logEventRequest("ranking/${offset}", false)
                    // On any error the cached default ranking is used instead and cut the same
                    // way; the state becomes error only when no default exists or it has no data.
                    val default = LocalDataMusic.defaultMusicTopRanking
                    if (default == null) {
                        listTopRankingResponse.value = APIResponse.error()
                    } else {
                        if (default.data.isNullOrEmpty()) {
                            listTopRankingResponse.value = APIResponse.error()
                        } else {
                            val list = ArrayList<MusicModel>()
                            for (i in 0 until if (default.data!!.size < 5) default.data!!.size else 5) {
                                list.add(default.data!![i])
                            }
                            listTopRankingResponse.value = APIResponse.completed(list)
                        }
                    }
                }

                override fun onComplete() {
                }
            })
    }

    fun getListTopTrending(offset: Int = 0) {
        // Fills the trending list from the searchAI service rather than the country-based service,
        // and sets loading on every call.
        listTopTrendingResponse.value = APIResponse.loading()
        MusicRetrofitClient.instance.serviceSearchAI
            .searchAI()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<SearchMusicResponse>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: List<SearchMusicResponse>) {
                    Log.d("dev_MusicListViewModel", "onNext: $t")
                    // Purchase status is read once per response, so every item mapped below sees
                    // the same value.
                    val removeAds = PurchaseUtils.isRemoveAds
                    // Only entries whose isStatus is true can be kept. Each kept entry becomes a
                    // MusicModel that uses urlMp3 for playback, download and path, and urlThumb
                    // for both images.
                    val listResult = t.filter {
                        if (it.isStatus) {
                            it.key.contains("", ignoreCase = true)
                        } else {
                            false
                        }
                    }.mapIndexed { index, snippet ->
                        MusicModel().apply {
                            this.id = snippet.id.toString()
                            this.name = snippet.name
                            this.artistName = snippet.artist
                            this.audio = snippet.urlMp3
                            this.audioDownload = snippet.urlMp3
                            this.path = snippet.urlMp3
                            this.image = snippet.urlThumb
                            this.albumImage = snippet.urlThumb
                            // Every fifth item is flagged as AI unless ads are removed
                            this.isAI = if (!removeAds && index % 5 == 0) "ai" else ""
                            this.source = "jamendo"
                        }
                    }
                    // The index for the AI flag is the position after filtering, and take(5) keeps
                    // indices 0 to 4, so at most the first track carries the flag. For example,
                    // with 8 filtered items and ads not removed, only item 0 is marked.
                    listTopTrendingResponse.value = APIResponse.completed(ArrayList(listResult.take(5)))
                }

                override fun onError(e: Throwable) {
                    // Trending has no cached fallback, so any failure publishes error directly.
                    listTopTrendingResponse.value = APIResponse.error()
                }

                override fun onComplete() {
                }
            })
    }

    fun getListTopListened(offset: Int = 0) {
        // Unlike ranking, a positive offset still sends a request. Loading is shown only for
        // offset 0, so a later page replaces the list without a loading state.
        if (offset == 0)
            listTopListenedResponse.value = APIResponse.loading()

        MusicRetrofitClient.instance.service.getTopListened(offset, NationUtils.getCurrentUserCountryCode())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<MusicResponse> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: MusicResponse) {
                    // Logged with event_type listen/<offset>; the empty and five-item rules match
                    // getListTopRanking.
                    logEventRequest("listen/${offset}", true)
                    if (t.data.isNullOrEmpty()) {
                        listTopListenedResponse.value = APIResponse.empty()
                    } else {
                        val list = ArrayList<MusicModel>()
                        for (i in 0 until if (t.data!!.size < 5) t.data!!.size else 5) {
                            list.add(t.data!![i])
                        }
                        listTopListenedResponse.value = APIResponse.completed(list)
                    }
                }

                override fun onError(e: Throwable) {
                    logEventRequest("listen/${offset}", false)
                    // Falls back to defaultMusicTopListen and publishes error when that default is
                    // missing or has no data.
                    val default = LocalDataMusic.defaultMusicTopListen
                    if (default == null) {
                        listTopListenedResponse.value = APIResponse.error()
                    } else {
                        if (default.data.isNullOrEmpty()) {
                            listTopListenedResponse.value = APIResponse.error()
                        } else {
                            val list = ArrayList<MusicModel>()
                            for (i in 0 until if (default.data!!.size < 5) default.data!!.size else 5) {
                                list.add(default.data!![i])
                            }
                            listTopListenedResponse.value = APIResponse.completed(list)
                        }
                    }
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Follows the same flow as getListTopListened, but uses the download endpoint,
     * defaultMusicTopDownload as the fallback and download/<offset> as the logged event type.
     */
    fun getListTopDownload(offset: Int = 0) {
        if (offset == 0)
            listTopDownloadResponse.value = APIResponse.loading()

        MusicRetrofitClient.instance.service.getTopDownload(offset, NationUtils.getCurrentUserCountryCode())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<MusicResponse> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: MusicResponse) {
                    logEventRequest("download/${offset}", true)
                    if (t.data.isNullOrEmpty()) {
                        listTopDownloadResponse.value = APIResponse.empty()
                    } else {
                        val list = ArrayList<MusicModel>()
                        for (i in 0 until if (t.data!!.size < 5) t.data!!.size else 5) {
                            list.add(t.data!![i])
                        }
                        listTopDownloadResponse.value = APIResponse.completed(list)
                    }
                }

                override fun onError(e: Throwable) {
                    logEventRequest("download/${offset}", false)
                    val default = LocalDataMusic.defaultMusicTopDownload
                    if (default == null) {
                        listTopDownloadResponse.value = APIResponse.error()
                    } else {
                        if (default.data.isNullOrEmpty()) {
                            listTopDownloadResponse.value = APIResponse.error()
                        } else {
                            val list = ArrayList<MusicModel>()
                            for (i in 0 until if (default.data!!.size < 5) default.data!!.size else 5) {
                                list.add(default.data!![i])
                            }
                            listTopDownloadResponse.value = APIResponse.completed(list)
                        }
                    }
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Loads new releases from the same searchAI source as trending, but sets no loading state,
     * logs nothing to analytics and marks every converted track with isAI "ai" whatever the
     * purchase status.
     */
    fun getListNewRelease() {
        MusicRetrofitClient.instance.serviceSearchAI
            .searchAI()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<SearchMusicResponse>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: List<SearchMusicResponse>) {
                    Log.d("dev_MusicListViewModel", "onNext: $t")
                    val listResult = t.filter {
                        if (it.isStatus) {
                            it.key.contains("", ignoreCase = true)
                        } else {
                            false
                        }
                    }.map { snippet ->
                        MusicModel().apply {
                            this.id = snippet.id.toString()
                            this.name = snippet.name
                            this.artistName = snippet.artist
                            this.audio = snippet.urlMp3
                            this.audioDownload = snippet.urlMp3
                            this.path = snippet.urlMp3
                            this.image = snippet.urlThumb
                            this.albumImage = snippet.urlThumb
                            this.isAI = "ai"
                            this.source = "jamendo"
                        }
                    }
                    val list = ArrayList<MusicModel>()
                    Log.d("dev_MusicListViewModel", "onNext: ${listResult.size}")
                    // Keeps at most five of the converted tracks, the same limit that take(5)
                    // gives in getListTopTrending.
                    for (i in 0 until if (listResult.size < 5) listResult.size else 5) {
                        list.add(listResult[i])
                    }
                    listNewReleaseResponse.value = list
                }

                override fun onError(e: Throwable) {
                    // Failures publish an empty list, so observers cannot tell an error apart from
                    // a result with nothing to show.
                    listNewReleaseResponse.value = ArrayList()
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Requests the genre list with no offset or country code, publishing loading first and at most
     * five genres on success.
     */
    fun getAllGenres() {
        listGenresResponse.value = APIResponse.loading()

        MusicRetrofitClient.instance.service.getAllGenres()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<ArrayList<GenresModel>>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: BaseResponse<ArrayList<GenresModel>>) {
                    logEventRequest("genres", true)
                    if (t.data.isNullOrEmpty()) {
                        listGenresResponse.value = APIResponse.empty()
                    } else {
                        val list = ArrayList<GenresModel>()
                        for (i in 0 until if (t.data!!.size < 5) t.data!!.size else 5) {
                            list.add(t.data!![i])
                        }
                        listGenresResponse.value = APIResponse.completed(list)
                    }
                }

                override fun onError(e: Throwable) {
                    logEventRequest("genres", false)
                    val default = LocalDataMusic.defaultMusicGenres
                    if (default == null) {
                        listGenresResponse.value = APIResponse.error()
                    } else {
                        if (default.data.isNullOrEmpty()) {
                            // A default with no data gives empty here, while the music lists give
                            // error in the same case; a missing default still gives error.
                            listGenresResponse.value = APIResponse.empty()
                        } else {
                            val list = ArrayList<GenresModel>()
                            for (i in 0 until if (default.data!!.size < 5) default.data!!.size else 5) {
                                list.add(default.data!![i])
                            }
                            listGenresResponse.value = APIResponse.completed(list)
                        }
                    }
                }

                override fun onComplete() {
                }
            })

    }

    /**
     * Logs one prox_request_music event per finished request, with the endpoint label as
     * event_type and success or error as result.
     */
    private fun logEventRequest(link: String, isSuccess: Boolean) {
        Firebase.analytics.logEvent(
            "prox_request_music",
            bundleOf(
                "event_type" to link,
                "result" to if (isSuccess) "success" else "error"
            )
        )
    }
}

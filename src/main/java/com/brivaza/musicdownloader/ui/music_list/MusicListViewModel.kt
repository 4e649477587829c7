/*
 * Fetches track lists for a music list screen and publishes every outcome as an APIResponse on the
 * single listMusicResponse LiveData, so whichever request answers last sets what observers see.
 * The list methods run a Retrofit RxJava call on the io scheduler, switch to the main thread
 * before touching the LiveData, and add each subscription to the disposables held by
 * BaseViewModel. When a chart, genre or search request fails, processMusicDefaultList substitutes
 * a locally stored list. A search first pulls matching tracks from the AI catalogue, then passes
 * them into the server search so that they are placed at the front of its results.
 * getStreamUrlSoundCloud is separate: it hands its result to caller callbacks and never touches
 * the LiveData.
 */
package com.brivaza.musicdownloader.ui.music_list

import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.brivaza.musicdownloader.base.BaseViewModel
import com.brivaza.musicdownloader.datasource.api.MusicRetrofitClient
import com.brivaza.musicdownloader.datasource.local.LocalDataMusic
import com.brivaza.musicdownloader.datasource.model.BaseResponse
import com.brivaza.musicdownloader.datasource.model.response.music.MusicModel
import com.brivaza.musicdownloader.datasource.model.response.music.MusicResponse
import com.brivaza.musicdownloader.datasource.model.response.music.SearchMusicResponse
import com.brivaza.musicdownloader.utils.nation.NationUtils
import com.brivaza.musicdownloader.utils.response_data.APIResponse
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MusicListViewModel : BaseViewModel() {

    /**
     * A first page (offset 0) is preceded by loading; later pages go straight to completed, empty
     * or error, so the observer receives no loading state between pages.
     */
    val listMusicResponse = MutableLiveData<APIResponse<ArrayList<MusicModel>>>()

    // Falls back to the locally stored list for the given type, prepending newList
    private fun processMusicDefaultList(type: MusicListType, newList: ArrayList<MusicModel> = arrayListOf()) {
        // Search has no stored list of its own and reuses the top-listen one; any type not named
        // here, such as trending, gets the trending list.
        val data: MusicResponse? = when (type) {
            MusicListType.listen -> LocalDataMusic.defaultMusicTopListen
            MusicListType.download -> LocalDataMusic.defaultMusicTopDownload
            MusicListType.ranking -> LocalDataMusic.defaultMusicTopRanking
            MusicListType.search -> LocalDataMusic.defaultMusicTopListen
            else -> LocalDataMusic.defaultMusicTopTrending
        }

        // A missing stored response and a stored response with no tracks both end as error, and
        // then newList is dropped too: AI matches from a failed search are shown only when a
        // stored list exists.
        if (data == null) {
            listMusicResponse.value = APIResponse.error()
            return
        }

        if (data.data.isNullOrEmpty()) {
            listMusicResponse.value = APIResponse.error()
        } else {
            val list: ArrayList<MusicModel> = data.data
            // Example: two AI matches and a stored list of 20 tracks give 22 tracks, with the two
            // AI tracks at indices 0 and 1.
            list.addAll(0, newList)
            listMusicResponse.value = APIResponse.completed(list)
        }
    }

    private fun searchMusic(query: String, offset: Int = 0, newList: ArrayList<MusicModel> = arrayListOf()) {
        // Only the first page announces loading; a later page goes straight to its result.
        if (offset == 0) {
            listMusicResponse.value = APIResponse.loading()
        }

        // The offset goes to the server, which does the paging for this request.
        MusicRetrofitClient.instance.service.searchMusic(query, offset)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<MusicResponse> {

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: MusicResponse) {
                    // Example label: query "rock" at offset 20 is logged as
                    // "search?q=rock,offset=20".
                    logEventRequest("search?q=$query,offset=$offset", true)

                    // An empty server page still completes, with newList as the whole result: AI
                    // matches on a first page, or an empty list on a later page, where completed
                    // is sent rather than empty().
                    if (t.data.isNullOrEmpty()) {
                        listMusicResponse.value = APIResponse.completed(newList)
                    } else {
                        // hasAd becomes true only for a track whose name equals the query ignoring
                        // case, e.g. name "hello" for query "Hello"; every other track gets false.
                        t.data.forEach { musicModel ->
                            musicModel.hasAd = musicModel.name.equals(query, true)
                        }

                        // AI matches go in front of the server tracks, so they lead the first
                        // page.
                        if (newList.isNotEmpty()) {
                            t.data.addAll(0, newList)
                        }
                        listMusicResponse.value = APIResponse.completed(t.data)
                    }
                }

                override fun onError(e: Throwable) {
                    logEventRequest("search?q=$query,offset=$offset", false)
                    // On failure the AI matches still reach the observer, placed before the stored
                    // top-listen list.
                    processMusicDefaultList(MusicListType.search, newList)
                }

                override fun onComplete() {

                }

            })
    }

    /**
     * Public entry point for search; the first page adds AI catalogue matches before calling
     * searchMusic, while later pages call it directly.
     */
    fun searchMusicAI(query: String, offset: Int = 0) {
        if (offset == 0) {
            listMusicResponse.value = APIResponse.loading()

            // The catalogue request carries no query or offset, so matching against the query
            // happens on the client in onNext.
            MusicRetrofitClient.instance.serviceSearchAI.searchAI()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<SearchMusicResponse>> {

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(t: List<SearchMusicResponse>) {
                        Log.d("devtag_MusicListViewModel", "onNext: $t")
                        val list = t
                            .filter {
                                // Keeps enabled entries whose key contains the query ignoring
                                // case; e.g. key "lofi chill beats" matches query "Chill".
                                it.isStatus && it.key.contains(query, true)
                            }
                            .map {
                                val musicModel = MusicModel()
                                musicModel.id = it.id.toString()
                                musicModel.name = it.name
                                musicModel.artistName = it.artist
                                // The same mp3 URL serves for streaming, download and path; the
                                // thumbnail likewise fills both image fields below.
                                musicModel.audio = it.urlMp3
                                musicModel.audioDownload = it.urlMp3
                                musicModel.path = it.urlMp3
                                musicModel.image = it.urlThumb
                                musicModel.albumImage = it.urlThumb
                                musicModel.isAI = "ai"
                                musicModel.source = "jamendo"
                                // Same rule as in searchMusic, so AI tracks and server tracks are
                                // marked the same way.
                                musicModel.hasAd = it.name.equals(query, true)
                                musicModel;
                            }
                        Log.d("devtag_MusicListViewModel", "onNext: " + list.size.toString())
                        // offset is 0 on this branch, so searchMusic emits loading a second time
                        // before the server page arrives.
                        searchMusic(query = query, offset = offset, newList = ArrayList(list))
                    }

                    override fun onError(e: Throwable) {
                        // A failed catalogue request does not stop the search; the server search
                        // runs with nothing to prepend.
                        searchMusic(query = query, offset = offset, newList = arrayListOf())
                    }

                    override fun onComplete() {
                    }


                })

        } else {
            // Later pages skip the catalogue, so AI matches appear only at the top of the first
            // page.
            searchMusic(query = query, offset = offset, newList = arrayListOf())
        }
    }

    fun getListTopRanking(offset: Int = 0) {
        // Ranking is a single page: any positive offset ends the list with empty() and makes no
        // request.
        if (offset > 0) {
            listMusicResponse.value = APIResponse.empty()
            return
        }

        // Past the check above only zero or a negative offset reaches here, and a negative one
        // gets no loading state.
        if (offset == 0) {
            listMusicResponse.value = APIResponse.loading()
        }

        // The ranking is requested for the user's current country, as are the listen and download
        // charts.
        MusicRetrofitClient.instance.service
            .getTopRanking(offset, NationUtils.getCurrentUserCountryCode())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<MusicResponse> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: MusicResponse) {
                    logEventRequest("ranking/$offset", true)
                    // A successful answer without tracks means empty(); the stored fallback is
                    // used only when the request fails.
                    if (t.data.isNullOrEmpty()) {
                        listMusicResponse.value = APIResponse.empty()
                    } else {
                        listMusicResponse.value = APIResponse.completed(t.data)
                    }
                }

                override fun onError(e: Throwable) {
                    logEventRequest("ranking/$offset", false)

                    // No newList is passed, so the stored ranking list is published as it is.
                    processMusicDefaultList(MusicListType.ranking)
                }

                override fun onComplete() {

                }
            })
    }

    fun getListTopTrending(offset: Int = 0) {
        if (offset == 0) {
            listMusicResponse.value = APIResponse.loading()

            // The catalogue call takes no offset: the first page receives the full list filtered
            // by isStatus, and a later page ends the list.
            MusicRetrofitClient.instance.serviceSearchAI.searchAI()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<SearchMusicResponse>> {

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(t: List<SearchMusicResponse>) {
                        Log.d("devtag_MusicListViewModel", "onNext: $t")
                        val list = t
                            .filter {
                                // Unlike search, entries are filtered only by isStatus, with no
                                // query match and no hasAd marking.
                                it.isStatus
                            }
                            .map {
                                val musicModel = MusicModel()
                                musicModel.id = it.id.toString()
                                musicModel.name = it.name
                                musicModel.artistName = it.artist
                                musicModel.audio = it.urlMp3
                                musicModel.audioDownload = it.urlMp3
                                musicModel.path = it.urlMp3
                                musicModel.image = it.urlThumb
                                musicModel.albumImage = it.urlThumb
                                musicModel.isAI = "ai"
                                musicModel.source = "jamendo"
                                musicModel;
                            }
                        Log.d("devtag_MusicListViewModel", "onNext: " + list.size.toString())
                        // Copied into an ArrayList because listMusicResponse carries
                        // ArrayList<MusicModel>.
                        listMusicResponse.value = APIResponse.completed(ArrayList(list))
                    }

                    override fun onError(e: Throwable) {
                        // Trending has no stored fallback here: a failed request goes straight to
                        // error.
                        listMusicResponse.value = APIResponse.error()
                    }

                    override fun onComplete() {
                    }


                })
        } else {
            // Same request as the first-page branch, but without the loading state, answered
            // with empty().
            MusicRetrofitClient.instance.serviceSearchAI.searchAI()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<SearchMusicResponse>> {

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(t: List<SearchMusicResponse>) {
                        Log.d("devtag_MusicListViewModel", "onNext: $t")
                        val list = t
                            .filter {
                                it.isStatus
                            }
                            .map {
                                val musicModel = MusicModel()
                                musicModel.id = it.id.toString()
                                musicModel.name = it.name
                                musicModel.artistName = it.artist
                                musicModel.audio = it.urlMp3
                                musicModel.audioDownload = it.urlMp3
                                musicModel.path = it.urlMp3
                                musicModel.image = it.urlThumb
                                musicModel.albumImage = it.urlThumb
                                musicModel.isAI = "ai"
                                musicModel.source = "jamendo"
                                musicModel;
                            }
                        Log.d("devtag_MusicListViewModel", "onNext: " + list.size.toString())
                        // The first page held the whole catalogue, so a later page has nothing new.
                        listMusicResponse.value = APIResponse.empty()
                    }

                    override fun onError(e: Throwable) {
                        // A failed later page reports error even though a successful one would
                        // report empty().
                        listMusicResponse.value = APIResponse.error()
                    }

                    override fun onComplete() {
                    }


                })
        }
    }

    /**
     * Paged like the ranking chart, but any offset is sent to the server, and the list ends when a
     * page comes back without tracks.
     */
    fun getListTopListened(offset: Int = 0) {
        if (offset == 0) {
            listMusicResponse.value = APIResponse.loading()
        }

        MusicRetrofitClient.instance.service
            .getTopListened(offset, NationUtils.getCurrentUserCountryCode())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<MusicResponse> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: MusicResponse) {
                    logEventRequest("listen/$offset", true)
                    if (t.data.isNullOrEmpty()) {
                        listMusicResponse.value = APIResponse.empty()
                    } else {
                        listMusicResponse.value = APIResponse.completed(t.data)
                    }
                }

                override fun onError(e: Throwable) {
                    logEventRequest("listen/$offset", false)
                    // On failure the stored top-listen list replaces the page, whatever the
                    // offset.
                    processMusicDefaultList(MusicListType.listen)
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Same flow as getListTopListened, against the download chart and its stored fallback.
     */
    fun getListTopDownload(offset: Int = 0) {
        if (offset == 0) {
            listMusicResponse.value = APIResponse.loading()
        }

        MusicRetrofitClient.instance.service
            .getTopDownload(offset, NationUtils.getCurrentUserCountryCode())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<MusicResponse> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: MusicResponse) {
                    logEventRequest("download/$offset", true)
                    if (t.data.isNullOrEmpty()) {
                        listMusicResponse.value = APIResponse.empty()
                    } else {
                        listMusicResponse.value = APIResponse.completed(t.data)
                    }
                }

                override fun onError(e: Throwable) {
                    logEventRequest("download/$offset", false)
                    processMusicDefaultList(MusicListType.download)
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * No paging: every call starts with loading, and the country code comes from the caller, not
     * from NationUtils.
     */
    fun getMusicByGenre(genre: String, countryCode: String) {
        listMusicResponse.value = APIResponse.loading()

        MusicRetrofitClient.instance.service.getMusicByGenre(genre, countryCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<MusicResponse> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: MusicResponse) {
                    // The event label omits genre and country, so all genre requests share one
                    // analytics label.
                    logEventRequest("genres", true)
                    if (t.data.isNullOrEmpty()) {
                        listMusicResponse.value = APIResponse.empty()
                    } else {
                        listMusicResponse.value = APIResponse.completed(t.data)
                    }
                }

                override fun onError(e: Throwable) {
                    logEventRequest("genres", false)
                    // The fallback is the stored top-listen list, since there is no stored list
                    // per genre.
                    processMusicDefaultList(MusicListType.listen)
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Resolves a stream URL for the track's id and passes the whole BaseResponse to onSuccess, or
     * the throwable to onError, both on the main thread.
     */
    fun getStreamUrlSoundCloud(
        musicModel: MusicModel,
        onSuccess: (BaseResponse<String>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        MusicRetrofitClient.instance.service.getUrlStreamSoundCloud(musicModel.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<String>> {
                override fun onSubscribe(d: Disposable) {
                    // Kept with the other subscriptions in disposables, so this request is tracked
                    // alongside the list requests.
                    disposables.add(d)
                }

                override fun onNext(t: BaseResponse<String>) {
                    onSuccess.invoke(t)
                }

                override fun onError(e: Throwable) {
                    onError.invoke(e)
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Sends one "prox_request_music" event whose event_type is the request label and whose result
     * is "success" or "error".
     */
    private fun logEventRequest(link: String, isSuccess: Boolean) {
        Firebase.analytics.logEvent("prox_request_music", bundleOf(
            "event_type" to link,
            "result" to if (isSuccess) "success" else "error"
        ))
    }
}

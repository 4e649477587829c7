/*
 * Fetches one page of news per call with RxJava and publishes the outcome as APIResponse values in
 * listNewsResponse, which NewsFragment observes. The request runs on the io scheduler and results
 * arrive on the main thread, where assigning LiveData.value is allowed.
 */
package com.brivaza.musicdownloader.ui.news

import androidx.lifecycle.MutableLiveData
import com.brivaza.musicdownloader.base.BaseViewModel
import com.brivaza.musicdownloader.datasource.api.MusicRetrofitClient
import com.brivaza.musicdownloader.datasource.model.response.news.NewsModel
import com.brivaza.musicdownloader.datasource.model.response.news.NewsResponse
import com.brivaza.musicdownloader.utils.response_data.APIResponse
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class NewsViewModel : BaseViewModel() {

  val listNewsResponse = MutableLiveData<APIResponse<ArrayList<NewsModel>>>()

  fun getListNews(offset: Int = 0) {
    // Only the first page posts LOADING, so loading a later page leaves the shown list in place;
    // every request asks for 11 items at the given offset.
    if (offset == 0) listNewsResponse.value = APIResponse.loading()
    MusicRetrofitClient.instance.service
        .getNews("id==\"**\"", offset, 11, "orderTag")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Observer<NewsResponse> {
          override fun onComplete() {

          }

          override fun onSubscribe(d: Disposable) {
            disposables.add(d)
          }

          override fun onNext(t: NewsResponse) {
            t.data.run {
              // A null or empty data list becomes EMPTY, so a completed response always carries at
              // least one item.
              if (this.isNullOrEmpty()) listNewsResponse.value = APIResponse.empty()
              else {
                listNewsResponse.value = APIResponse.completed(this)
              }
            }
          }

          override fun onError(e: Throwable) {
            onLoadFail(e)
            listNewsResponse.value = APIResponse.error()
          }
        })
  }
}

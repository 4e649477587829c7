/*
 * Shows a paged news list: the fragment requests pages from NewsViewModel by mCurrentOffset, and
 * one observer of listNewsResponse maps each status to the LoadingLayout view and the
 * SmartRefreshLayout footer. Load-more advances the offset, an error on a later page steps it
 * back, and retry returns it to 0.
 */
package com.brivaza.musicdownloader.ui.news

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.base.BaseFragment
import com.brivaza.musicdownloader.ui.activities.webview.WebViewActivity
import com.brivaza.musicdownloader.utils.response_data.APIResponseStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import ezy.ui.layout.LoadingLayout

class NewsFragment : BaseFragment<NewsViewModel>() {

  private val mNewsListAdapter by lazy { NewsAdapter() }

  private var mCurrentOffset = 0

  override fun getLayoutResId(): Int = R.layout.fragment_news

  override fun getScreenNameLogging(): String = "News Layout"

  override fun loadAds() {}

  override fun providerVMClass(): Class<NewsViewModel> = NewsViewModel::class.java

  override fun initView() {
    setTextToolBar(getString(R.string.title_news))
  }

  /**
   * Fetching only while listNewsResponse is still null means a view recreated over the same
   * ViewModel shows the last response LiveData replays to its new observer instead of reloading.
   */
  override fun initData() {
    initNewsListAdapter()
    initLoadMoreListener()
    initRetryListener()
    if (viewModel.listNewsResponse.value == null) {
      restartCurrentOffset()
      getListNews()
    }
  }

  override fun initEvent() {
    observeListNewsResponse()
    mView.findViewById<ConstraintLayout>(R.id.layout_back_button)?.setOnClickListener {
      requireActivity().onBackPressed()
      onBackPress()
    }
  }

  private fun getListNews() {
    viewModel.getListNews(mCurrentOffset)
  }

  private fun observeListNewsResponse() {
    viewModel.listNewsResponse.observe(this, Observer { response ->
      when (response.status) {
        APIResponseStatus.LOADING -> mView.findViewById<LoadingLayout>(R.id.loading_recycler)
            .showLoading()
        // An empty first page shows the empty view; an empty later page keeps the list visible,
        // and the footer is marked as having no more data.
        APIResponseStatus.EMPTY -> {
          if (mCurrentOffset == 0) mView.findViewById<LoadingLayout>(R.id.loading_recycler)
              .showEmpty()
          else mView.findViewById<LoadingLayout>(R.id.loading_recycler).showContent()
          mView.findViewById<SmartRefreshLayout>(R.id.sl_refresh_layout)
              .finishLoadMoreWithNoMoreData()
        }
        // A failed later page decrements the offset so the next load-more asks for the same offset
        // again, e.g. load-more raises 2 to 3, the error returns it to 2, and the next load-more
        // requests 3 again.
        APIResponseStatus.ERROR -> {
          if (mCurrentOffset == 0) mView.findViewById<LoadingLayout>(R.id.loading_recycler)
              .showError() else {
            mCurrentOffset--
            mView.findViewById<LoadingLayout>(R.id.loading_recycler).showContent()
          }
          mView.findViewById<SmartRefreshLayout>(R.id.sl_refresh_layout).finishLoadMore(false)
        }
        else -> {
          mView.findViewById<LoadingLayout>(R.id.loading_recycler).showContent()
          if (mCurrentOffset == 0) mNewsListAdapter.setNewData(response.data)
          else mNewsListAdapter.addData(response.data!!)
          mView.findViewById<SmartRefreshLayout>(R.id.sl_refresh_layout).finishLoadMore(true)
        }
      }
    })
  }

  private fun initLoadMoreListener() {
    mView.findViewById<SmartRefreshLayout>(R.id.sl_refresh_layout)
        .setEnableFooterFollowWhenNoMoreData(true)
    mView.findViewById<SmartRefreshLayout>(R.id.sl_refresh_layout)
        .setOnLoadMoreListener {
          // With no rows shown, the offset is not advanced, so load-more requests offset 0 again
          // and its result replaces the list.
          if (mNewsListAdapter.data.size != 0) mCurrentOffset++
          getListNews()
        }
  }

  private fun initRetryListener() {
    mView.findViewById<LoadingLayout>(R.id.loading_recycler).setRetryListener {
      mCurrentOffset = 0
      getListNews()
    }
  }

  private fun initNewsListAdapter() {
    mView.findViewById<RecyclerView>(R.id.rv_news).adapter = mNewsListAdapter
    // position indexes the adapter's current data, which supplies the analytics item name
    // ("unknown" for a null title) and the content passed to WebViewActivity as its URL.
    mNewsListAdapter.setOnItemClickListener { _, _, position ->
      Firebase.analytics.logEvent("prox_news_layout", bundleOf(
          "event_type" to "read_news",
          "item_name" to (mNewsListAdapter.data[position].title ?: "unknown")))

      val bundle = bundleOf(
          WebViewActivity.URL_WEB_VIEW_KEY to mNewsListAdapter.data[position].content)
      findNavController().navigate(R.id.action_newsFragment_to_webViewActivity2, bundle)
    }
  }

  private fun navigateToDownloadManager() {
    val bundle = bundleOf("FROM" to "NewsFragment")
    findNavController().navigate(R.id.downloaded, bundle)
  }

  private fun restartCurrentOffset() {
    mCurrentOffset = 0
  }

  companion object {

    const val TAG = "NewsFragment"
  }
}

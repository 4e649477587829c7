/*
 * Builds the home screen, which has five sections: top ranking, trending, most listened, most
 * downloaded and genres. Each section pairs a lazily created adapter, a loading-state container
 * and a ViewModel LiveData. initData attaches the adapters and their item clicks. initEvent
 * registers the retry, observer and view-all handlers for each section. Song clicks pause music,
 * usually pass through an interstitial or reward ad step, and then hand the whole list and tapped
 * position to MainActivity.playListSong. View-all clicks open the music list or genres screen with
 * a bundle. Every click also logs Firebase events.
 */
package com.brivaza.musicdownloader.ui.home

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.ads.pro.callback.ShowAdsCallback
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.brivaza.musicdownloader.I_More
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.R_Music
import com.brivaza.musicdownloader.base.BaseFragment2
import com.brivaza.musicdownloader.contract.VisibleBottomNavigation
import com.brivaza.musicdownloader.databinding.FragmentHomeBinding
import com.brivaza.musicdownloader.datasource.model.response.music.MusicModel
import com.brivaza.musicdownloader.ui.activities.main.MainActivity
import com.brivaza.musicdownloader.ui.sub.SubActivity
import com.brivaza.musicdownloader.utils.I_Home
import com.brivaza.musicdownloader.utils.I_Home_Genre
import com.brivaza.musicdownloader.utils.logFirebaseEvent
import com.brivaza.musicdownloader.utils.toGone
import com.brivaza.musicdownloader.utils.extensions.setSafeOnClickListener
import com.brivaza.musicdownloader.utils.response_data.APIResponseStatus
import com.proxglobal.ads.AdsUtils
import com.proxglobal.purchase.PurchaseUtils
import com.yarolegovich.discretescrollview.transform.ScaleTransformer

class HomeFragment : BaseFragment2<HomeViewModel, FragmentHomeBinding>(), VisibleBottomNavigation {
    override fun getLayoutResId() = R.layout.fragment_home
    override fun getScreenNameLogging() = "Home Layout"

    override fun providerVMClass() = HomeViewModel::class.java

    /**
     * Runs on every resume. Once the remove-ads purchase is active, the banner and premium icon
     * are hidden and trending page 0 is requested again. The banner image is then picked by
     * hasTrial, even when the banner is already hidden.
     */
    override fun onResume() {
        super.onResume()
        if(PurchaseUtils.isRemoveAds_2()) {
            binding.layoutBanner.root.toGone()
            binding.ivPremium.toGone()
            viewModel.getListTopTrending(0)
        }
        // With a trial, the banner uses banner_iap; without one, it uses banner_iap_without_trial.
        if(hasTrial()) {
            binding.layoutBanner.ivBanner.setImageResource(R.drawable.banner_iap)
        } else {
            binding.layoutBanner.ivBanner.setImageResource(R.drawable.banner_iap_without_trial)
        }
    }

    override fun initView() {
    }

    /**
     * Both interstitials are loaded in advance, so later showInter calls for I_More and I_Home
     * can have an ad ready.
     */
    override fun loadAds() {
        loadInter(I_More)
        loadInter(I_Home)
    }

    /**
     * Inflates the binding with no parent container, so the root gets its layout params from
     * wherever the base class attaches it.
     */
    override fun getDataBinding(): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(layoutInflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only binds adapters and item clicks; no data arrives until the observers from initEvent
     * deliver a response.
     */
    override fun initData() {
        initTopRankingAdapter()
        initTopTrendingAdapter()
        initTopListenedAdapter()
        initTopDownloadAdapter()
        initGenresAdapter()
    }

    /**
     * The search, premium and banner clicks are wired first, then the retry listener, observer and
     * view-all handler for each of the five sections.
     */
    override fun initEvent() {
        binding.apply {
            llSearch.setOnClickListener {
                // Log
                logFirebaseEvent("Home_Click_Search")
                // Uses the same "prox_home_layout" event name as logEventClickItem and
                // logEventClickViewAll, told apart only by event_type.
                Firebase.analytics.logEvent("prox_home_layout", bundleOf("event_type" to "clicked_search"))
                findNavController().navigate(R.id.action_homeFragment_to_searchFragment)
            }
            ivPremium.setOnClickListener {
                // If the fragment has no context, for example when detached, the tap does nothing.
                context?.let { it1 -> SubActivity.start(it1) }
            }
            layoutBanner.root.setOnClickListener {
                context?.let { it1 -> SubActivity.start(it1) }
            }
        }
        initRetryTopRankingListener()
        observeTopRankingResponse()
        initOnClickViewAllTopRanking()
        initRetryTopTrendingListener()
        observeTopTrendingResponse()
        initOnClickViewAllTopTrending()
        initRetryTopListenedListener()
        observeTopListenedResponse()
        initOnClickViewAllTopListened()
        initRetryTopDownloadListener()
        observeTopDownloadResponse()
        initOnClickViewAllTopDownload()
        initRetryGenresListener()
        observeGenresResponse()
        initOnClickViewAllGenres()
    }

    //#region Top Ranking
    private val mTopRankingAdapter: HomeTopRankingAdapter by lazy {
        // Held by the fragment, not the view, so the same adapter and its data are reattached to
        // each new RecyclerView in initTopRankingAdapter.
        HomeTopRankingAdapter()
    }

    private fun initTopRankingAdapter() {
        binding.rvTopRanking.adapter = mTopRankingAdapter
        // position indexes adapter.data directly, and the later cast requires that data to be an
        // ArrayList, or the click throws.
        mTopRankingAdapter.setOnItemClickListener { _, _, position ->
            logEventClickItem("top_ranking", mTopRankingAdapter.data[position].name)
            // Log
            logFirebaseEvent("Home_click_Toprate")
            // Music is paused before the interstitial; playLocalSong then starts the list from the
            // tapped position.
            pauseMusicToShowAds()
            // Playback runs inside the callback given to showInter, after the I_Home ad step.
            showInter(I_Home) {
                playLocalSong(mTopRankingAdapter.data as ArrayList<MusicModel>, position, true)
            }
        }
    }

    private fun initRetryTopRankingListener() {
        // Retry always asks for page 0.
        binding.loadingRecyclerTopRanking.setRetryListener {
            viewModel.getListTopRanking(0)
        }
    }

    private fun observeTopRankingResponse() {
        // Statuses are checked in order LOADING, EMPTY, ERROR. Any other status falls through to
        // showContent and replaces the adapter data with it.data. For example, an ERROR response
        // only shows the error view and leaves the previous items in the adapter.
        viewModel.listTopRankingResponse.observe(this) {
            if (it.status == APIResponseStatus.LOADING) {
                binding.loadingRecyclerTopRanking.showLoading()
                return@observe
            }
            if (it.status == APIResponseStatus.EMPTY) {
                binding.loadingRecyclerTopRanking.showEmpty()
                return@observe
            }
            if (it.status == APIResponseStatus.ERROR) {
                binding.loadingRecyclerTopRanking.showError()
                return@observe
            }
            binding.loadingRecyclerTopRanking.showContent()
            mTopRankingAdapter.setNewData(it.data)
        }
    }

    private fun initOnClickViewAllTopRanking() {
        // Unlike item clicks, view-all buttons use setSafeOnClickListener.
        binding.btnTopRankingViewAll.setSafeOnClickListener {
            logEventClickViewAll("top_ranking")
            // Log
            logFirebaseEvent("Home_click_Toprate_more")
            // Pause and resume run back to back, both before showInter is called.
            pauseMusicToShowAds()
            resumeMusicAfterShowAds()
            // The bundle is built before the ad step, with the recommended_for_you string as
            // QUERY_KEY and IS_SEARCH_SCREEN false. It is used only once the I_More callback runs.
            val bundle = bundleOf("QUERY_KEY" to getString(R.string.recommended_for_you), "IS_SEARCH_SCREEN" to false)
            showInter(I_More, {
                findNavController().navigate(R.id.action_homeFragment_to_musicListFragment, bundle)
            })

        }


    }
    //#endregion

    //#region Top Trending
    private val mTopTrendingAdapter: HomeTrendingAdapter by lazy {
        HomeTrendingAdapter()
    }

    private fun initTopTrendingAdapter() {
        // The DiscreteScrollView transformer scales the centred card up to 1.12 and shrinks cards
        // away from the centre toward 0.8.
        binding.rvTopTrending.setItemTransformer(
            ScaleTransformer.Builder()
                .setMaxScale(1.12f)
                .setMinScale(0.8f)
                .build()
        )
        binding.rvTopTrending.adapter = mTopTrendingAdapter
        mTopTrendingAdapter.setOnItemClickListener { _, _, position ->
            logEventClickItem("top_trending", mTopTrendingAdapter.data[position].name)
            // Log
            logFirebaseEvent("Home_click_Toptrend")
            pauseMusicToShowAds()
            // Songs with an empty isAI play at once with no ad. Any other value goes through a
            // reward ad first.
            if(mTopTrendingAdapter.data[position].isAI.isEmpty()) {
                playLocalSong(mTopTrendingAdapter.data as ArrayList<MusicModel>, position, true)
            } else {
                // If the fragment has no activity, no ad is shown and the song does not play.
                activity?.let { it ->
                    AdsUtils.showRewardAds(it, R_Music, object : ShowAdsCallback() {
                        // Playback happens both when the reward ad closes and when it fails to
                        // show, so the song plays either way once the ad step ends.
                        override fun onAdClosed() {
                            super.onAdClosed()
                            playLocalSong(mTopTrendingAdapter.data as ArrayList<MusicModel>, position, true)
                        }

                        override fun onShowFailed(message: String?) {
                            super.onShowFailed(message)
                            playLocalSong(mTopTrendingAdapter.data as ArrayList<MusicModel>, position, true)
                        }
                    })
                }
            }
        }
    }

    private fun initRetryTopTrendingListener() {
        binding.loadingRecyclerTopTrending.setRetryListener {
            // Same page-0 request that onResume makes when ads are removed.
            viewModel.getListTopTrending(0)
        }
    }

    private fun observeTopTrendingResponse() {
        // Same state handling as the ranking observer. A non-LOADING, non-EMPTY, non-ERROR
        // response replaces the carousel data.
        viewModel.listTopTrendingResponse.observe(this) {
            if (it.status == APIResponseStatus.LOADING) {
                binding.loadingRecyclerTopTrending.showLoading()
                return@observe
            }
            if (it.status == APIResponseStatus.EMPTY) {
                binding.loadingRecyclerTopTrending.showEmpty()
                return@observe
            }
            if (it.status == APIResponseStatus.ERROR) {
                binding.loadingRecyclerTopTrending.showError()
                return@observe
            }
            binding.loadingRecyclerTopTrending.showContent()
            mTopTrendingAdapter.setNewData(it.data)
        }
    }

    private fun initOnClickViewAllTopTrending() {
        // Unlike the other view-all buttons, this one navigates directly with no showInter step.
        binding.btnTopTrendingViewAll.setSafeOnClickListener {
            // Log
            logFirebaseEvent("Home_click_Toptrend_more")
            logEventClickViewAll("top_trending")
            pauseMusicToShowAds()
            resumeMusicAfterShowAds()
            // The title passed as QUERY_KEY is the today_s_hits string.
            val bundle = bundleOf("QUERY_KEY" to getString(R.string.today_s_hits), "IS_SEARCH_SCREEN" to false)
            findNavController().navigate(
                R.id.action_homeFragment_to_musicListFragment,
                bundle
            )
        }
    }
    //#endregion

    //#region Top Listened
    private val mTopListenedAdapter: HomeTopListenedAdapter by lazy {
        HomeTopListenedAdapter()
    }

    private fun initTopListenedAdapter() {
        binding.rvTopListened.adapter = mTopListenedAdapter
        mTopListenedAdapter.setOnItemClickListener { _, _, position ->
            logEventClickItem("top_listened", mTopListenedAdapter.data[position].name)
            // Log
            logFirebaseEvent("Home_click_Toplisten")
            pauseMusicToShowAds()
            // Same pattern as ranking: pause, show the I_Home interstitial, then play the listened
            // list from the tapped position.
            showInter(I_Home) {
                playLocalSong(
                    mTopListenedAdapter.data as ArrayList<MusicModel>,
                    position,
                    true
                )
            }
        }
    }

    private fun initRetryTopListenedListener() {
        // Retry for the listened section, page 0.
        binding.loadingRecyclerTopListened.setRetryListener {
            viewModel.getListTopListened(0)
        }
    }

    private fun observeTopListenedResponse() {
        // Same state handling as the other sections, applied to the listened list.
        viewModel.listTopListenedResponse.observe(this) {
            if (it.status == APIResponseStatus.LOADING) {
                binding.loadingRecyclerTopListened.showLoading()
                return@observe
            }
            if (it.status == APIResponseStatus.EMPTY) {
                binding.loadingRecyclerTopListened.showEmpty()
                return@observe
            }
            if (it.status == APIResponseStatus.ERROR) {
                binding.loadingRecyclerTopListened.showError()
                return@observe
            }
            binding.loadingRecyclerTopListened.showContent()
            mTopListenedAdapter.setNewData(it.data)
        }
    }

    private fun initOnClickViewAllTopListened() {
        binding.btnTopListenedViewAll.setSafeOnClickListener {
            // Log
            logFirebaseEvent("Home_click_Toplisten_more")
            logEventClickViewAll("top_listened")
            pauseMusicToShowAds()
            resumeMusicAfterShowAds()
            // Here the bundle is built inside the callback, so getString runs only after the
            // I_More ad step.
            showInter(I_More, {
                val bundle = bundleOf("QUERY_KEY" to getString(R.string.popular_in_your_area), "IS_SEARCH_SCREEN" to false)
                findNavController().navigate(R.id.action_homeFragment_to_musicListFragment, bundle)
            })
        }
    }
    //#endregion

    //#region Top Download
    private val mTopDownloadAdapter: HomeTopDownloadAdapter by lazy {
        HomeTopDownloadAdapter()
    }

    private fun initTopDownloadAdapter() {
        // Same click flow as top ranking, using the download list.
        binding.rvTopDownload.adapter = mTopDownloadAdapter
        mTopDownloadAdapter.setOnItemClickListener { _, _, position ->
            logEventClickItem("top_download", mTopDownloadAdapter.data[position].name)
            // Log
            logFirebaseEvent("Home_click_TopDL")
            pauseMusicToShowAds()
            showInter(I_Home, {
                playLocalSong(
                    mTopDownloadAdapter.data as ArrayList<MusicModel>,
                    position,
                    true
                )
            })
        }
    }

    private fun initRetryTopDownloadListener() {
        // Retry for the download section, page 0.
        binding.loadingRecyclerTopDownload.setRetryListener {
            viewModel.getListTopDownload(0)
        }
    }

    private fun observeTopDownloadResponse() {
        // Same state handling as the other sections, applied to the download list.
        viewModel.listTopDownloadResponse.observe(this) {
            if (it.status == APIResponseStatus.LOADING) {
                binding.loadingRecyclerTopDownload.showLoading()
                return@observe
            }
            if (it.status == APIResponseStatus.EMPTY) {
                binding.loadingRecyclerTopDownload.showEmpty()
                return@observe
            }
            if (it.status == APIResponseStatus.ERROR) {
                binding.loadingRecyclerTopDownload.showError()
                return@observe
            }
            binding.loadingRecyclerTopDownload.showContent()
            mTopDownloadAdapter.setNewData(it.data)
        }
    }

    private fun initOnClickViewAllTopDownload() {
        binding.btnTopDownloadViewAll.setSafeOnClickListener {
            logEventClickViewAll("top_download")
            // Log
            logFirebaseEvent("Home_click_TopDL_more")
            pauseMusicToShowAds()
            resumeMusicAfterShowAds()
            // The bundle uses the picks_for_you string as QUERY_KEY.
            showInter(I_More, {
                val bundle = bundleOf("QUERY_KEY" to getString(R.string.picks_for_you), "IS_SEARCH_SCREEN" to false)
                findNavController().navigate(R.id.action_homeFragment_to_musicListFragment, bundle)
            })
        }
    }
    //#endregion

    //#region Genres
    private val mGenresAdapter: HomeGenresAdapter by lazy {
        HomeGenresAdapter()
    }

    private fun initGenresAdapter() {
        binding.rvGenres.adapter = mGenresAdapter
        // Genre items log keySearch rather than name, so a genre with a null keySearch logs an
        // empty value.
        mGenresAdapter.setOnItemClickListener { _, _, position ->
            logEventClickItem("genres", mGenresAdapter.data[position].keySearch)
            // Log
            logFirebaseEvent("Home_click_Genres")
            pauseMusicToShowAds()
            showInter(I_Home, {
                // Music resumes inside the ad callback, after the interstitial step. This differs
                // from the view-all buttons, which resume before it.
                resumeMusicAfterShowAds()
                // Besides QUERY_KEY set to the genres string, this bundle carries the genre's
                // display name as TITLE_KEY and its keySearch as KEY_SEARCH_KEY. The position is
                // read again here, after the ad step.
                val bundle = bundleOf("QUERY_KEY" to getString(R.string.genres), "TITLE_KEY" to mGenresAdapter.data[position].name, "KEY_SEARCH_KEY" to mGenresAdapter.data[position].keySearch, "IS_SEARCH_SCREEN" to false)
                findNavController().navigate(
                    R.id.action_homeFragment_to_musicListFragment,
                    bundle
                )
            })
        }
    }

    private fun initRetryGenresListener() {
        binding.loadingRecyclerGenres.setRetryListener {
            // The genres request takes no page argument.
            viewModel.getAllGenres()
        }
    }

    private fun observeGenresResponse() {
        // Same state handling as the other sections, applied to the genre grid.
        viewModel.listGenresResponse.observe(this) {
            if (it.status == APIResponseStatus.LOADING) {
                binding.loadingRecyclerGenres.showLoading()
                return@observe
            }
            if (it.status == APIResponseStatus.EMPTY) {
                binding.loadingRecyclerGenres.showEmpty()
                return@observe
            }
            if (it.status == APIResponseStatus.ERROR) {
                binding.loadingRecyclerGenres.showError()
                return@observe
            }
            binding.loadingRecyclerGenres.showContent()
            mGenresAdapter.setNewData(it.data)
        }
    }

    private fun initOnClickViewAllGenres() {
        binding.btnGenresViewAll.setSafeOnClickListener {
            // Log
            logFirebaseEvent("Home_click_Genres_more")
            logEventClickViewAll("genres")
            // Loads I_Home_Genre on each tap, then shows the I_More interstitial before opening
            // the genres screen.
            loadInter(I_Home_Genre)
            pauseMusicToShowAds()
            resumeMusicAfterShowAds()
            showInter(I_More, {
                // Goes to the genres screen with no bundle.
                findNavController().navigate(R.id.action_homeFragment_to_genresFragment)
            })
        }
    }
    //#endregion

    private fun playLocalSong(listMusic: ArrayList<MusicModel>, position: Int = 0, isServer: Boolean = true) {
        // Log
        logFirebaseEvent("Home_Click_Song")
        (requireActivity() as MainActivity).playListSong(listMusic, position, isServer)
    }

    /**
     * A null cateValue is sent as an empty string, because bundleOf is given the fallback value.
     */
    private fun logEventClickItem(cate: String, cateValue: String?) {
        Firebase.analytics.logEvent(
            "prox_home_layout",
            bundleOf(
                "event_type" to "clicked_home_item",
                "home_cate_type" to cate,
                "home_cate_value" to (cateValue ?: "")
            )
        )
    }

    /**
     * Logs only the section name for view-all taps, with no item value.
     */
    private fun logEventClickViewAll(cate: String) {
        Firebase.analytics.logEvent(
            "prox_home_layout",
            bundleOf(
                "event_type" to "clicked_home_view_all",
                "home_cate_type" to cate
            )
        )
    }
}

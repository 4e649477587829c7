/*
 * Shows a trending screen with three horizontal song lists (global trending, fresh hits and new
 * releases), each fed by a HomeViewModel LiveData into its own adapter. initView wires the
 * observers, attaches the adapters and sets the navigation buttons. A tap on a new release plays
 * at once, while taps on the other two lists first pause music and try an interstitial ad, playing
 * the song once the ad closes or fails. Every tap ends in playLocalSong, which hands the whole
 * list and the tapped index to MainActivity's player.
 */
package com.brivaza.musicdownloader.ui.trending

import android.util.Log
import com.google.ads.pro.callback.ShowAdsCallback
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.base.BaseFragment2
import com.brivaza.musicdownloader.databinding.FragmentTrendingBinding
import com.brivaza.musicdownloader.datasource.model.response.music.MusicModel
import com.brivaza.musicdownloader.ui.activities.main.MainActivity
import com.brivaza.musicdownloader.ui.home.HomeNewReleaseAdapter
import com.brivaza.musicdownloader.ui.home.HomeTopDownloadAdapter
import com.brivaza.musicdownloader.ui.home.HomeTopListenedAdapter
import com.brivaza.musicdownloader.ui.home.HomeViewModel
import com.brivaza.musicdownloader.ui.sub.SubActivity
import com.brivaza.musicdownloader.utils.I_Home
import com.brivaza.musicdownloader.utils.logFirebaseEvent
import com.brivaza.musicdownloader.utils.toGone
import com.brivaza.musicdownloader.utils.response_data.APIResponseStatus
import com.proxglobal.ads.AdsUtils
import com.proxglobal.purchase.PurchaseUtils

class TrendingFragment :
    BaseFragment2<HomeViewModel, FragmentTrendingBinding>() {

    override fun getLayoutResId(): Int = 0
    override fun providerVMClass(): Class<HomeViewModel> = HomeViewModel::class.java

    override fun getScreenNameLogging(): String {
        return ""
    }

    override fun getDataBinding(): FragmentTrendingBinding {
        return FragmentTrendingBinding.inflate(layoutInflater)
    }

    override fun loadAds() {
    }

    override fun initData() {
    }

    override fun initEvent() {
    }

    /**
     * Created on first use; both this field and its getter alias below return the same adapter
     * instance, so data set through one is seen through the other.
     */
    private val mTopListenedAdapter by lazy {
        HomeTopListenedAdapter()
    }

    private val topListenedAdapter get() = mTopListenedAdapter

    private val mTopDownloadAdapter by lazy {
        HomeTopDownloadAdapter()
    }

    private val topDownloadAdapter get() = mTopDownloadAdapter

    private val mNewReleaseAdapter by lazy {
        HomeNewReleaseAdapter()
    }
    private val newReleaseAdapter get() = mNewReleaseAdapter

    /**
     * Runs on every resume, so purchase state is re-read each time the screen comes back. Once
     * hidden here, the banner and premium icon are not made visible again in this class.
     */
    override fun onResume() {
        super.onResume()
        if (PurchaseUtils.isRemoveAds_2()) {
            binding.layoutBanner.root.toGone()
            binding.ivPremium.toGone()
        }
        // The banner image is chosen whether or not the banner was just hidden; hasTrial() picks
        // the trial artwork, otherwise the no-trial one.
        if (hasTrial()) binding.layoutBanner.ivBanner.setImageResource(R.drawable.banner_iap) else binding.layoutBanner.ivBanner.setImageResource(
            R.drawable.banner_iap_without_trial
        )
    }

    override fun initView() {
        // Any status other than LOADING, EMPTY or ERROR falls to the else branch, which shows the
        // list and replaces the adapter's data with it.data.
        viewModel.listTopListenedResponse.observe(this) {
            when {
                it.status == APIResponseStatus.LOADING -> {
                    binding.loadingRecyclerGlobalTrending.showLoading()
                }

                it.status == APIResponseStatus.EMPTY -> {
                    binding.loadingRecyclerGlobalTrending.showEmpty()
                }

                it.status == APIResponseStatus.ERROR -> {
                    binding.loadingRecyclerGlobalTrending.showError()
                }

                else -> {
                    binding.loadingRecyclerGlobalTrending.showContent()
                    mTopListenedAdapter.setNewData(it.data)
                }
            }
        }

        // Unlike the other two lists, this LiveData carries the list itself with no status
        // wrapper, so the view always switches to content, even for an empty list.
        viewModel.listNewReleaseResponse.observe(this) {
            binding.loadingRecyclerRelease.showContent()
            mNewReleaseAdapter.setNewData(it)
        }

        // Only the new-release fetch is started from this screen; the other two observers only
        // react to whatever their LiveData emits.
        viewModel.getListNewRelease()

        // Same status mapping as the trending list, but driving the fresh-hits loading view and
        // the top-download adapter.
        viewModel.listTopDownloadResponse.observe(this) {
            when {
                it.status == APIResponseStatus.LOADING -> {
                    binding.loadingRecyclerFreshHits.showLoading()
                }

                it.status == APIResponseStatus.EMPTY -> {
                    binding.loadingRecyclerFreshHits.showEmpty()
                }

                it.status == APIResponseStatus.ERROR -> {
                    binding.loadingRecyclerFreshHits.showError()
                }

                else -> {
                    binding.loadingRecyclerFreshHits.showContent()
                    mTopDownloadAdapter.setNewData(it.data)
                }
            }
        }
        initNewReleaseAdapter()
        initTopListenedAdapter()
        initTopDownloadAdapter()

        binding.llSearch.setOnClickListener {
            logFirebaseEvent("Home_Click_Search")
            Firebase.analytics.logEvent(
                "prox_home_layout",
                bundleOf("event_type" to "clicked_search")
            )
            findNavController().navigate(R.id.action_trendingFragment_to_searchFragment)
        }
        binding.ivPremium.setOnClickListener {
            context?.let { it1 -> SubActivity.start(it1) }
        }
        binding.layoutBanner.root.setOnClickListener {
            context?.let { it1 -> SubActivity.start(it1) }
        }
        // Every view-all button goes to the same destination, and the destination tells the lists
        // apart only by the QUERY_KEY title; IS_SEARCH_SCREEN false marks that the list was not
        // opened from search.
        binding.btnNewReleaseViewAll.setOnClickListener {
            val bundle =
                bundleOf(
                    "QUERY_KEY" to getString(R.string.new_releases),
                    "IS_SEARCH_SCREEN" to false
                )
            findNavController().navigate(R.id.action_trendingFragment_to_musicListFragment, bundle)
        }
        binding.btnTopListenedViewAll.setOnClickListener {
            val bundle =
                bundleOf(
                    "QUERY_KEY" to getString(R.string.fresh_hits),
                    "IS_SEARCH_SCREEN" to false
                )
            findNavController().navigate(R.id.action_trendingFragment_to_musicListFragment, bundle)
        }
        binding.btnTopRankingViewAll.setOnClickListener {
            val bundle =
                bundleOf(
                    "QUERY_KEY" to getString(R.string.global_treding),
                    "IS_SEARCH_SCREEN" to false
                )
            findNavController().navigate(R.id.action_trendingFragment_to_musicListFragment, bundle)
        }
    }

    private fun initNewReleaseAdapter() {
        binding.rvNewRelease.adapter = newReleaseAdapter

        // New releases skip the ad step and play straight away, passing the adapter's full list so
        // playback can continue past the tapped song.
        newReleaseAdapter.setOnItemClickListener { _, _, position ->
            playLocalSong(mNewReleaseAdapter.data as ArrayList<MusicModel>, position, true)
        }
    }


    private fun initTopListenedAdapter() {
        binding.rvGlobalTrending.adapter = topListenedAdapter

        // position is captured by the click lambda and is used later inside the ad callback, after
        // the ad has finished.
        topListenedAdapter.setOnItemClickListener { _, _, position ->
            logFirebaseEvent("Home_click_Toplisten")
            // Music is paused before the interstitial is requested, so the ad does not play over
            // the current song.
            pauseMusicToShowAds()
            AdsUtils.showInterstitialAds(
                requireActivity(),
                I_Home,
                object : ShowAdsCallback() {
                    override fun onShowFailed(message: String) {
                        super.onShowFailed(message)
                        Log.d("dev_debug", "I_Home onShowFailed: $message")
                        playTappedSong()
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        Log.d("dev_debug", "I_Home onAdClosed: ")
                        playTappedSong()
                    }

                    private fun playTappedSong() {
                        playLocalSong(mTopListenedAdapter.data as ArrayList<MusicModel>, position, true)
                    }
                })
        }
    }

    /**
     * requireActivity() is cast to MainActivity, so this throws ClassCastException if the fragment
     * is hosted by any other activity. Every caller here passes isServer true with the tapped
     * position.
     */
    fun playLocalSong(listMusic: ArrayList<MusicModel>, position: Int = 0, isServer: Boolean = true) {
        logFirebaseEvent("Home_Click_Song")
        (requireActivity() as MainActivity).playListSong(listMusic, position, isServer)
    }

    private fun initTopDownloadAdapter() {
        binding.rvFreshHits.adapter = topDownloadAdapter

        // Mirrors the top-listened handler, but logs a different event and plays from the
        // top-download adapter's list.
        topDownloadAdapter.setOnItemClickListener { _, _, position ->
            logFirebaseEvent("Home_click_TopDL")
            pauseMusicToShowAds()
            AdsUtils.showInterstitialAds(
                requireActivity(),
                I_Home,
                object : ShowAdsCallback() {
                    override fun onShowFailed(message: String) {
                        super.onShowFailed(message)
                        Log.d("dev_debug", "I_Home onShowFailed: $message")
                        playTappedSong()
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        Log.d("dev_debug", "I_Home onAdClosed: ")
                        playTappedSong()
                    }

                    private fun playTappedSong() {
                        playLocalSong(mTopDownloadAdapter.data as ArrayList<MusicModel>, position, true)
                    }
                })
        }
    }
}

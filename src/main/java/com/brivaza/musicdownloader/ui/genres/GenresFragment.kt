/*
 * Shows music genres in a two-column grid and, after an interstitial ad, opens the music list
 * filtered by the tapped genre. The view model's listGenresResponse drives the screen: initView
 * requests genres when no response is held, the observer maps each status to a LoadingLayout
 * state, and content fills GenresGridAdapter. A tap logs an analytics event, pauses music and
 * shows the ad. When the ad closes or fails, the screen waits 200 ms, then resumes music and
 * navigates. onResume hides the premium entry points when ads are removed and picks the banner
 * image each time the screen returns.
 */
package com.brivaza.musicdownloader.ui.genres

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.ads.pro.callback.ShowAdsCallback
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.base.BaseFragment2
import com.brivaza.musicdownloader.databinding.FragmentGenresBinding
import com.brivaza.musicdownloader.ui.sub.SubActivity
import com.brivaza.musicdownloader.utils.I_Home_Genre
import com.brivaza.musicdownloader.utils.response_data.APIResponseStatus
import com.brivaza.musicdownloader.utils.toGone
import com.proxglobal.ads.AdsUtils
import com.proxglobal.purchase.PurchaseUtils
import ezy.ui.layout.LoadingLayout

class GenresFragment : BaseFragment2<GenresViewModel, FragmentGenresBinding>() {

    private val mGenresGridAdapter by lazy { GenresGridAdapter() }

    /**
     * This check runs on every resume rather than once, so a change in the remove-ads state since
     * the last visit is reflected. hasTrial() picks which banner image shows.
     */
    override fun onResume() {
        super.onResume()
        if (PurchaseUtils.isRemoveAds_2()) {
            binding.layoutBanner.root.toGone()
            binding.ivPremium.toGone()
        }
        if (hasTrial()) binding.layoutBanner.ivBanner.setImageResource(R.drawable.banner_iap)
        else binding.layoutBanner.ivBanner.setImageResource(R.drawable.banner_iap_without_trial)
    }

    override fun loadAds() {

    }

    override fun getLayoutResId() = R.layout.fragment_genres

    override fun getDataBinding() = FragmentGenresBinding.inflate(layoutInflater)

    override fun providerVMClass() = GenresViewModel::class.java

    override fun getScreenNameLogging(): String {
        return "Genres Layout"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView() {
        //init start
        if (viewModel.listGenresResponse.value == null) viewModel.getAllGenres()

        //bind view
        binding.ivPremium.setOnClickListener {
            activity?.let { it1 -> SubActivity.start(it1) }
        }

        binding.layoutBanner.root.setOnClickListener {
            activity?.let { it1 -> SubActivity.start(it1) }
        }
    }

    override fun initData() {
        initGenresAdapter()
    }

    override fun initEvent() {
        // The lookup may return null, and a layout without this button then gets no listener. The
        // activity's back handling runs before this fragment's onBackPress.
        mView.findViewById<ConstraintLayout>(R.id.layout_back_button)?.setOnClickListener {
            requireActivity().onBackPressed()
            onBackPress()
        }
        initRetryGenresListener()
        observeGenresResponse()
    }

    private fun initGenresAdapter() {
        mView.findViewById<RecyclerView>(R.id.rv_genres).layoutManager =
            GridLayoutManager(context, 2)
        mView.findViewById<RecyclerView>(R.id.rv_genres).adapter = mGenresGridAdapter
        mGenresGridAdapter.setOnItemClickListener { _, _, i ->
            val fragment = this
            val genre = mGenresGridAdapter.data[i]
            logEventClickGenresItem(genre.keySearch)
            // Music is paused before the ad and resumed only in goToScreen, so both ad outcomes
            // route there.
            fragment.pauseMusicToShowAds()
            AdsUtils.showInterstitialAds(
                requireActivity(),
                I_Home_Genre,
                object : ShowAdsCallback() {
                    override fun onShowFailed(message: String?) {
                        super.onShowFailed(message)
                        Log.d("app_debug", "I_Home_Genre onShowFailed: $message")
                        goToScreen()
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        Log.d("app_debug", "I_Home_Genre onAdClosed: ")
                        goToScreen()
                    }

                    // Shared by onShowFailed and onAdClosed, so either ad outcome resumes music
                    // and navigates. The work is posted to the main looper and runs 200 ms later.
                    private fun goToScreen() {
                        val handler = Handler(Looper.getMainLooper())
                        val delay = 200L
                        handler.postDelayed({
                            // A screen left during the delay opens nothing.
                            if (!fragment.isAdded) return@postDelayed
                            fragment.resumeMusicAfterShowAds()
                            // The genre is the one tapped, whatever the adapter holds by now.
                            val bundle = bundleOf(
                                "QUERY_KEY" to getString(R.string.genres),
                                "TITLE_KEY" to genre.name,
                                "KEY_SEARCH_KEY" to genre.keySearch,
                                "IS_SEARCH_SCREEN" to false
                            )
                            // Any exception from navigate is caught and dropped. The user stays on
                            // this screen, with music already resumed.
                            try {
                                fragment.findNavController().navigate(
                                    R.id.action_genresFragment_to_musicListFragment,
                                    bundle
                                )
                            } catch (ex: Exception) {
                            }
                        }, delay)
                    }
                }
            )
        }
    }

    private fun initRetryGenresListener() {
        // Retry repeats the same request, and the observer then moves the layout through its
        // states again.
        mView.findViewById<LoadingLayout>(R.id.loading_recycler).setRetryListener {
            viewModel.getAllGenres()
        }
    }

    private fun observeGenresResponse() {
        viewModel.listGenresResponse.observe(this) {
            // LOADING, EMPTY and ERROR only switch the LoadingLayout state. Any other status shows
            // the content and hands the response data to the adapter.
            when {
                it.status == APIResponseStatus.LOADING -> {
                    mView.findViewById<LoadingLayout>(R.id.loading_recycler).showLoading()
                }

                it.status == APIResponseStatus.EMPTY -> {
                    mView.findViewById<LoadingLayout>(R.id.loading_recycler).showEmpty()
                }

                it.status == APIResponseStatus.ERROR -> {
                    mView.findViewById<LoadingLayout>(R.id.loading_recycler).showError()
                }

                else -> {
                    mView.findViewById<LoadingLayout>(R.id.loading_recycler).showContent()
                    mGenresGridAdapter.setNewData(it.data)
                }
            }
        }
    }

    private fun logEventClickGenresItem(genre: String) {
        // The genre's keySearch, not its display name, is logged as tag_name under the fixed event
        // name.
        Firebase.analytics.logEvent(
            "prox_genres_layout",
            bundleOf(
                "event_type" to "clicked_genres_item",
                "tag_name" to genre
            )
        )
    }

}

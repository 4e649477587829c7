/*
 * Runs a search screen. It focuses the query field with the keyboard up and shows a fixed set of
 * suggestion chips. A search starts from the keyboard's search action or from a chip tap, and both
 * go through onActionSearch. That method hides the keyboard, logs an analytics event, pauses music
 * and asks for the I_Search interstitial. When the ad fails to show, or after it closes,
 * goToScreen reports the query to SearchViewModel, opens the music list for a non-empty query and
 * resumes music. loadAds preloads the same placement ahead of time.
 */
package com.brivaza.musicdownloader.ui.search

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.KeyboardUtils
import com.calvovel.chips.ChipsLayoutManager
import com.google.ads.pro.callback.LoadAdsCallback
import com.google.ads.pro.callback.ShowAdsCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.base.BaseFragment2
import com.brivaza.musicdownloader.databinding.FragmentSearchBinding
import com.brivaza.musicdownloader.ui.survey.adapter.MyItemAdapter
import com.brivaza.musicdownloader.ui.survey.fragment.Survey1Fragment.MyItem
import com.brivaza.musicdownloader.utils.I_Search
import com.brivaza.musicdownloader.utils.logFirebaseEvent
import com.brivaza.musicdownloader.utils.extensions.setSafeOnClickListener
import com.brivaza.musicdownloader.utils.widgets.ClearableEditText
import com.proxglobal.ads.AdsUtils

class SearchFragment : BaseFragment2<SearchViewModel, FragmentSearchBinding>() {

    /**
     * Suggestion chips backing the adapter; cleared and refilled in initView so that building the
     * view again does not duplicate them.
     */
    private val list: MutableList<MyItem> = mutableListOf()

    override fun getLayoutResId(): Int = R.layout.fragment_search

    override fun initData() {
    }

    override fun getScreenNameLogging(): String {
        return "Search Layout"
    }

    override fun providerVMClass(): Class<SearchViewModel> = SearchViewModel::class.java

    override fun getDataBinding(): FragmentSearchBinding = FragmentSearchBinding.inflate(layoutInflater)

    override fun initView() {
        // Focus goes to the field before the soft input is shown, so the keyboard opens for the
        // search box.
        mView.findViewById<ClearableEditText>(R.id.et_search).requestFocus()

        KeyboardUtils.showSoftInput(requireActivity())

        list.clear()
        list.add(MyItem("Last Christmas"))
        list.add(MyItem("Happy New Year"))
        list.add(MyItem("Snowman"))
        list.add(MyItem("Espresso"))
        list.add(MyItem("Amapiano"))
        list.add(MyItem("All I want for Christmas is you"))
        list.add(MyItem("Die with a smile"))
        list.add(MyItem("APT"))
        list.add(MyItem("Searches"))

        // With no attached context the adapter stays null, the calls below are skipped, and the
        // RecyclerView gets a null adapter.
        val itemAdapter = context?.let { MyItemAdapter(list, it) }
        itemAdapter?.setChangeColor(false)
        // A chip tap writes its text into the search field and then runs the keyboard search path,
        // so goToScreen later reads that text back from the field.
        itemAdapter?.callback = object : MyItemAdapter.ICallBack {
            override fun clickItem(item: MyItem) {
                binding.etSearch.setText(item.text)
                onActionSearch()
            }

            override fun canSelect(isSel: Boolean) {
            }
        }

        // Chips flow left to right in rows of at most three and wrap onto new rows, so the nine
        // suggestions need at least three rows.
        val manager = ChipsLayoutManager.newBuilder(requireContext())
                .setMaxViewsInRow(3)
                .setChildGravity(Gravity.START)
                .setGravityResolver {
                    Gravity.CENTER
                }
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
                .withLastRow(true)
                .build()

        binding.rvSuggest.adapter = itemAdapter
        binding.rvSuggest.layoutManager = manager
        binding.rvSuggest.clipToPadding = false
        binding.rvSuggest.itemAnimator = null
    }

    override fun initEvent() {
        setEditTextSearchListener()
        mView.findViewById<ConstraintLayout>(R.id.layout_back_button)?.setOnClickListener {
            requireActivity().onBackPressed()
            onBackPress()
        }

        // The keyboard is hidden before popping the back stack so it does not stay open over the
        // previous screen.
        mView.findViewById<View>(R.id.tv_cancel_search).setSafeOnClickListener {
            logFirebaseEvent("Search_click_Cancel")

            KeyboardUtils.hideSoftInput(requireActivity())
            findNavController().popBackStack()
        }
    }

    private fun setEditTextSearchListener() {
        // Returns true for every action id, so all editor actions are consumed, but only
        // IME_ACTION_SEARCH starts a search.
        mView.findViewById<ClearableEditText>(R.id.et_search).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onActionSearch()
            }
            true
        }
    }

    private fun onActionSearch(): Boolean {
        KeyboardUtils.hideSoftInput(requireActivity())

        Firebase.analytics.logEvent("prox_search_layout", bundleOf("event_type" to "process_search"))

        // Playback is paused before the ad, and goToScreen resumes it on both the failure path and
        // the close path.
        pauseMusicToShowAds()

        AdsUtils.showInterstitialAds(
            requireActivity(),
            I_Search,
            object : ShowAdsCallback() {
                override fun onShowFailed(message: String?) {
                    super.onShowFailed(message)
                    Log.d("dev_debug", "I_Search onShowFailed: " + message)
                    goToScreen()
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    Log.d("dev_debug", "I_Search onAdClosed: ")
                    // After the ad closes, navigation waits 200 ms instead of running inside the
                    // close callback.
                    // A screen left during the delay searches nothing.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (isAdded) goToScreen()
                    }, 200)
                }

                private fun goToScreen() {
                    // The query is read from the field when navigation happens, not when the
                    // search began.
                    val text = mView.findViewById<ClearableEditText>(R.id.et_search).text
                    // Every query is sent for tracking, including an empty one, but only a
                    // non-empty query navigates and logs Search_content.
                    viewModel.trackingSearch(text.toString())
                    if (!text.isNullOrEmpty()) {
                        navigateToMusicListFragment(text.toString())

                        val bundle = Bundle()
                        bundle.putString(FirebaseAnalytics.Param.CONTENT, text.toString())
                        logFirebaseEvent("Search_content", bundle)
                    }

                    resumeMusicAfterShowAds()
                }

            })

        return true
    }

    /**
     * Preloads the same I_Search placement that onActionSearch shows.
     */
    override fun loadAds() {
        // The load result is only logged; nothing here stores whether the ad is ready.
        AdsUtils.loadInterstitialAds(
            requireActivity(),
            I_Search,
            object : LoadAdsCallback() {
                override fun onLoadSuccess() {
                    super.onLoadSuccess()
                    Log.d("dev_debug", "I_Search onLoadSuccess: ")
                }

                override fun onLoadFailed(message: String?) {
                    super.onLoadFailed(message)
                    Log.d("dev_debug", "I_Search onLoadFailed: " + message)
                }
            })
    }

    /**
     * If there is no nav controller, or the current destination has no such action, the exception
     * is swallowed and the user stays on this screen.
     */
    private fun navigateToMusicListFragment(textSearch: String) {
        try {
            val bundle = bundleOf("QUERY_KEY" to textSearch, "IS_SEARCH_SCREEN" to true)
            findNavController().navigate(R.id.action_searchFragment_to_musicListFragment, bundle)
        } catch (_: Exception) {
        }
    }

}

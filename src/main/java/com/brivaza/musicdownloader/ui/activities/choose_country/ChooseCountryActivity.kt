/*
 * Lets the user pick a country, filter the list by search text and continue to MainActivity.
 * initData loads the list from RemoteConfigUtils behind a loading dialog, and initEvent wires up
 * the search field and the continue button. The chosen code is kept in mCurrentCountryCode and is
 * also passed to the adapter, so the matching row shows a checked radio icon. Continuing logs the
 * code, saves it through NationUtils and finishes this screen.
 */
package com.brivaza.musicdownloader.ui.activities.choose_country

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.base.BaseActivity
import com.brivaza.musicdownloader.databinding.ActivityChooseCountryBinding
import com.brivaza.musicdownloader.ui.activities.main.MainActivity
import com.brivaza.musicdownloader.utils.extensions.setSafeOnClickListener
import com.brivaza.musicdownloader.utils.firebase.RemoteConfigUtils
import com.brivaza.musicdownloader.utils.nation.NationUtils

class ChooseCountryActivity : BaseActivity<ChooseCountryViewModel>() {

    private lateinit var binding: ActivityChooseCountryBinding

    /**
     * Set only by tapping a list item and null until then, which the continue button treats as no
     * selection.
     */
    private var mCurrentCountryCode: String? = null

    private val mCountryAdapter by lazy {
        ChooseCountryAdapter()
    }

    /**
     * Inflating here assigns binding before initView, initData or initEvent can read it, and the
     * root view is returned as the content.
     */
    override fun getLayoutRes() = let {
        binding = ActivityChooseCountryBinding.inflate(layoutInflater)
        binding.root
    }

    override fun loadAds() {}

    override fun initView(savedInstanceState: Bundle?) {}

    override fun initData() {
        initCountryAdapter()
    }

    override fun initEvent() {
        setEditTextSearchListener()
        initButtonContinueListener()
    }

    private fun initCountryAdapter() {
        binding.rvCountry.adapter = mCountryAdapter
        // The first tap enables the continue button and turns its text white, while later taps
        // only move the selection. The code is read at the tapped position in the adapter's
        // current data, so after a search the position refers to the filtered rows.
        mCountryAdapter.setOnItemClickListener { _, _, position ->
            if (!binding.btnContinue.isEnabled) {
                binding.btnContinue.isEnabled = true
                binding.btnContinue.setTextColor(
                    ColorUtils.getColor(R.color.colorWhite)
                )
            }
            mCurrentCountryCode = mCountryAdapter.data[position].countryCode
            mCountryAdapter.setCountryCode(mCountryAdapter.data[position].countryCode)
        }

        showLoadingDialog(getString(R.string.choose_country_loading))
        // The alive check stops the callback from touching the dialog or the adapter once the
        // activity is gone.
        RemoteConfigUtils.fetchCountryModel {
            if (ActivityUtils.isActivityAlive(this)) {
                hideLoadingDialog()
                mCountryAdapter.setNewData(it)
            }
        }
    }

    private fun setEditTextSearchListener() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each change replaces the adapter data with NationUtils.searchCountry results for
                // the whole current text, not with the remote list.
                mCountryAdapter.setNewData(NationUtils.searchCountry(s.toString()))
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(this)
                mCountryAdapter.setNewData(NationUtils.searchCountry(binding.etSearch.text.toString()))
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs after the keyboard is hidden and the list is refreshed.
            return@setOnEditorActionListener false
        }
    }

    private fun initButtonContinueListener() {
        binding.btnContinue.setSafeOnClickListener {
            // A null or blank code shows a short toast and keeps the user on this screen.
            if (mCurrentCountryCode.isNullOrBlank()) {
                ToastUtils.showShort(R.string.dialog_error_title)
            } else {
                // The chosen code is sent as the event_type parameter before it is saved.
                Firebase.analytics.logEvent(
                    "prox_choose_country_layout",
                    bundleOf(
                        "event_type" to mCurrentCountryCode
                    )
                )
                // The non-null assertion holds because the blank check above has already ruled out
                // null.
                NationUtils.saveUserCountry(mCurrentCountryCode!!)
                startActivity(Intent(this, MainActivity::class.java))
                // Finishing removes this screen, so pressing back in MainActivity does not return
                // here.
                finish()
            }
        }
    }

    override fun providerVMClass(): Class<ChooseCountryViewModel> {
        return ChooseCountryViewModel::class.java
    }
}

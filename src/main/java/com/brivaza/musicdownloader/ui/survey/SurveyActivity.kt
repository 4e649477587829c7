/*
 * Survey screen. It sets up a pager with pages from SurveyFragmentAdapter and turns off swiping,
 * so only code changes the page. It also loads a native ad into the frAds container. onNext leaves
 * the survey for the main screen or the country picker and closes the task behind it, while the
 * back icon closes only this screen.
 */
package com.brivaza.musicdownloader.ui.survey

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import com.google.ads.pro.base.NativeAds
import com.google.ads.pro.callback.LoadAdsCallback
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.brivaza.musicdownloader.base.BaseActivity
import com.brivaza.musicdownloader.databinding.ActivitySurveyBinding
import com.brivaza.musicdownloader.ui.activities.choose_country.ChooseCountryActivity
import com.brivaza.musicdownloader.ui.activities.main.MainActivity
import com.brivaza.musicdownloader.ui.activities.main.MainViewModel
import com.brivaza.musicdownloader.ui.survey.adapter.SurveyFragmentAdapter
import com.brivaza.musicdownloader.utils.N_Survey
import com.brivaza.musicdownloader.utils.nation.NationUtils
import com.proxglobal.ads.AdsUtils

class SurveyActivity : BaseActivity<MainViewModel>() {
    override fun providerVMClass(): Class<MainViewModel> {
        return MainViewModel::class.java
    }

    private lateinit var binding: ActivitySurveyBinding
    private lateinit var surveyFragmentAdapter : SurveyFragmentAdapter
    override fun getLayoutRes(): View {
        binding = ActivitySurveyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The adapter gets the fragment manager and lifecycle so the pages follow this activity's
        // lifecycle.
        surveyFragmentAdapter = SurveyFragmentAdapter(supportFragmentManager,lifecycle)
        binding.vp.apply {
            adapter = surveyFragmentAdapter
            isUserInputEnabled = false
        }
        // showAds runs on the returned ad right away, before either load callback fires; a null
        // return skips the call.
        loadNative(
            N_Survey,
            onFail = {},
            onComplete = {},
            frNativeAds = binding.frAds
        )?.showAds(binding.frAds)
    }

    fun onNext() {
        nextToMain()
    }

    /**
     * With full true, the request asks for portrait media; otherwise the options are null.
     * onComplete runs on success and on failure, and on failure it runs after onFail.
     */
    private fun loadNative(
        idName: String, onFail: () -> Unit, onComplete: () -> Unit,
        frNativeAds: FrameLayout? = null,
        full: Boolean = false,
    ): NativeAds<*>? {
        val options = if (full) {
            NativeAdOptions.Builder().setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT).build()
        } else {
            null
        }
        return AdsUtils.loadNativeAds(this, frNativeAds, idName, options,
            callback = object : LoadAdsCallback() {
                override fun onLoadSuccess() {
                    super.onLoadSuccess()
                    Log.d("TAG", "onLoadSuccess: $idName")
                    onComplete.invoke()
                }

                override fun onLoadFailed(message: String?) {
                    super.onLoadFailed(message)
                    onFail.invoke()
                    onComplete.invoke()
                    Log.d("TAG", "onLoadFailed: $idName $message")
                }
            })
    }

    private fun nextToMain() {
        // While no country is picked, the country screen comes first; its Continue opens MainActivity.
        val next = if (NationUtils.isUserPickedCountry()) MainActivity::class.java else ChooseCountryActivity::class.java
        startActivity(Intent(this, next))
        // Closes this activity and those below it in the task, so going back does not return to
        // the survey.
        finishAffinity()
    }


    override fun loadAds() {
    }

    override fun initEvent() {
        binding.ivBack.setOnClickListener {
           // Unlike onNext, this finishes only this activity.
           finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun initData() {
    }
}

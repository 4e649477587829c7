/*
 * Lets the user pick an app language from a list, applies it with LocaleHelper and then moves on
 * to the next screen. onCreate applies the stored locale, builds the list and wires its events.
 * The adapter's current selection decides whether the Done button is shown. Done saves the choice
 * and opens onboarding when launched from the splash flow, or otherwise restarts MainActivity in a
 * fresh task. A native ad fills the ad container: either one preloaded by SplashActivity on first
 * open, or one loaded here and destroyed in onDestroy.
 */
package com.brivaza.musicdownloader.ui.language

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.ads.pro.base.NativeAds
import com.google.ads.pro.callback.LoadAdsCallback
import com.brivaza.musicdownloader.databinding.ActivityLanguageBinding
import com.brivaza.musicdownloader.datasource.local.Language
import com.brivaza.musicdownloader.ui.activities.main.MainActivity
import com.brivaza.musicdownloader.ui.activities.splash.SplashActivity
import com.brivaza.musicdownloader.ui.language.adapter.LanguageAdapter
import com.brivaza.musicdownloader.ui.onboard.OnboardActivity
import com.brivaza.musicdownloader.utils.AppUtils
import com.brivaza.musicdownloader.utils.LocaleHelper
import com.brivaza.musicdownloader.utils.N_Language
import com.brivaza.musicdownloader.utils.firebase.fcm.FcmConst
import com.brivaza.musicdownloader.utils.logFirebaseEvent
import com.proxglobal.ads.AdsUtils

class LanguageActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLanguageBinding
    private lateinit var languageAdapter: LanguageAdapter

    /**
     * Holds only the ad loaded in this activity; it stays null on first open, when the ad comes
     * from SplashActivity instead.
     */
    var native: NativeAds<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before inflation, so the views built below are created
        // after the stored language has been applied.
        LocaleHelper.loadLanguage(this)
        super.onCreate(savedInstanceState)
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        addEvent()

        // On first open this reuses ad slot 0 preloaded in SplashActivity; otherwise it requests a
        // new N_Language ad. A load failure is only logged, and the container is left as it was.
        if (AppUtils.isFirstOpenApp) {
            SplashActivity.listAdsLanguage[0]?.showAds(binding.adContainer)
        } else {
            native =
                AdsUtils.loadNativeAds(this, binding.adContainer, N_Language, object : LoadAdsCallback() {
                    override fun onLoadSuccess() {
                        super.onLoadSuccess()
                        Log.d("ntduc_debug", "N_Language onLoadSuccess: ")
                        native?.showAds(binding.adContainer)
                    }

                    override fun onLoadFailed(message: String?) {
                        super.onLoadFailed(message)
                        Log.d("ntduc_debug", "N_Language onLoadFailed: $message")
                    }
                })
        }
    }

    /**
     * Uses the shared Language.listLanguages as the rows.
     */
    private fun initView() {
        languageAdapter =
            LanguageAdapter(
                this,
                Language.listLanguages,
                !intent.getBooleanExtra(START_FROM_SPLASH, false)
            )
        binding.rcv.apply {
            adapter = languageAdapter
            layoutManager = LinearLayoutManager(this@LanguageActivity, RecyclerView.VERTICAL, false)
        }

        updateButtonDone()
    }

    /**
     * Called once at start and again after every row tap, so from splash ad slot 1 is shown again
     * on each selection change.
     */
    private fun updateButtonDone() {
        if (languageAdapter.languageSelected == null) {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            binding.done.visibility = View.INVISIBLE
        } else {
            binding.done.visibility = View.VISIBLE
            if (intent.getBooleanExtra(START_FROM_SPLASH, false)) {
                if (SplashActivity.listAdsLanguage[1] != null) {
                    SplashActivity.listAdsLanguage[1]?.showAds(binding.adContainer)
                }
            }
        }


    }

    private fun addEvent() {
        languageAdapter.setOnChangeLanguageListener {
            logFirebaseEvent("Click_Language")
            updateButtonDone()
        }

        binding.done.setOnClickListener {
            logFirebaseEvent("Language_Click_Done")
            // The non-null assertion relies on Done being visible only while a language is
            // selected.
            LocaleHelper.setLocale(this, languageAdapter.languageSelected!!.code)
            if (intent.getBooleanExtra(START_FROM_SPLASH, false)) {
                // Splash flow: continue to onboarding, marking that it came from this screen.
                startActivity(Intent(this, OnboardActivity::class.java).apply {
                    putExtra(OnboardActivity.START_FROM_LANGUAGE, true)
                })
                finish()
            } else {
                startActivity(Intent(this, MainActivity::class.java).apply {
                    // Clearing the task drops every existing activity, so MainActivity is rebuilt
                    // under the new locale and opened on the settings screen.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra(FcmConst.Params.SCREEN_NAME, FcmConst.ScreenValue.SETTING_SCREEN)
                })
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Only the ad loaded here is destroyed; preloaded splash ads are left untouched.
        native?.destroyAds()
        super.onDestroy()
    }

    companion object {
        /**
         * Intent extra key; a missing extra counts as false, meaning the screen was not opened
         * from splash.
         */
        const val START_FROM_SPLASH = "START_FROM_SPLASH"
    }
}

/*
 * Runs the launch screen: it fetches remote config, asks for consent once when the remote CMP flag
 * allows it, then loads splash ads and routes the user onward. Control flows from onCreate to
 * fetchRemoteConfig, optionally through the consent request, and into showAdsAndNextScreen. That
 * method starts a 30-second timeout, loads an interstitial and/or a native splash ad, and on first
 * open preloads native ads for later screens. Every route ends in nextScreen, which sets success
 * and shows the interstitial first whenever splashAds is non-null. The fields success,
 * loadNativeSplashSuccess and splashAds are shared between these callbacks and decide which one
 * navigates.
 */
package com.brivaza.musicdownloader.ui.activities.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.consent.ConsentManager
import com.google.ads.pro.base.InterstitialAds
import com.google.ads.pro.base.NativeAds
import com.google.ads.pro.callback.LoadAdsCallback
import com.google.ads.pro.callback.ShowAdsCallback
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.orhanobut.hawk.Hawk
import com.brivaza.musicdownloader.databinding.ActivitySplashBinding
import com.brivaza.musicdownloader.ui.activities.main.MainActivity
import com.brivaza.musicdownloader.ui.language.LanguageActivity
import com.brivaza.musicdownloader.ui.sub.SubActivity
import com.brivaza.musicdownloader.utils.AppUtils
import com.brivaza.musicdownloader.utils.LocaleHelper
import com.brivaza.musicdownloader.utils.N_Language
import com.brivaza.musicdownloader.utils.N_Splash
import com.brivaza.musicdownloader.utils.RemoteConfigManager
import com.brivaza.musicdownloader.utils.firebase.fcm.FcmConst
import com.brivaza.musicdownloader.utils.logFirebaseEvent
import com.brivaza.musicdownloader.utils.toGone
import com.brivaza.musicdownloader.utils.visible
import com.proxglobal.ads.AdsUtils
import com.proxglobal.purchase.PurchaseUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {


    private val consentManager: ConsentManager by lazy {
        ConsentManager(this)
    }
    /**
     * Evaluated once, on first access, so a later change to the remote flag or the purchase state
     * is not seen by this activity.
     */
    private val hasNativeSplash: Boolean by lazy {
        AdsUtils.checkNativeAdEnable("N_Splash") && !PurchaseUtils.isRemoveAds()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before the layout is inflated below.
        LocaleHelper.loadLanguage(this)
        super.onCreate(savedInstanceState)
        logFirebaseEvent("Splash_Activity")
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        // All navigation waits for this callback, and a fresh RemoteConfigManager reads the CMP
        // status afterwards.
        RemoteConfigManager().fetchRemoteConfig {
            // Hawk defaults "SHOW_CMP" to true, so consent is requested on every launch until a
            // request completes and stores false.
            if (RemoteConfigManager().getCMP().status && Hawk.get("SHOW_CMP", true)) {
                consentManager.reset()
                consentManager.request {
                    Hawk.put("SHOW_CMP", false)
                    showAdsAndNextScreen()
                }
            } else {
                showAdsAndNextScreen()
            }
        }
    }

    /**
     * Wraps AdsUtils.loadNativeAds so that onComplete runs after both success and failure, with
     * onFail called first on failure; options are built only when isFullScreen is true.
     */
    private fun loadNative(
        id: String,
        onFail: () -> Unit,
        onComplete: () -> Unit,
        frame: FrameLayout? = null,
        isFullScreen: Boolean = false
    ): NativeAds<*>? {
        val options = if (isFullScreen) {
            NativeAdOptions.Builder().setMediaAspectRatio(3).build()
        } else null
        return AdsUtils.loadNativeAds(this, frame, id, options, object : LoadAdsCallback() {
            override fun onLoadSuccess() {
                super.onLoadSuccess()
                Log.d("TAG", "onLoadSuccess: $id")
                onComplete()
            }

            override fun onLoadFailed(message: String?) {
                super.onLoadFailed(message)
                onFail()
                onComplete()
                Log.d("TAG", "onLoadFailed: $id $message")
            }
        })
    }


    /**
     * Set by nextScreen; the continue button and the interstitial load callback check it so they
     * do not navigate a second time, but the timeout does not check it.
     */
    var success = false
    fun showAdsAndNextScreen() {
        AdsUtils.observeLoadAds(this) {
            // Declared before it is assigned so the coroutine body can cancel its own job through
            // this variable.
            var splashTimeOutJob: Job? = null
            splashTimeOutJob = lifecycleScope.launch {
                // The block restarts each time the activity reaches RESUMED and is cancelled when
                // it drops below, so the wait starts over: paused at 20 s, resumed, it waits
                // another full 30 s.
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    if (loadNativeSplashSuccess) return@repeatOnLifecycle
                    delay( 30000)
                    // Cancelling the enclosing job ends the repeat loop, so the timeout navigates
                    // only once.
                    splashTimeOutJob?.cancel()
                    nextScreen()
                }
            }
            // Without a native splash on a later launch no interstitial is loaded, splashAds stays
            // null, and nextScreen routes without an ad.
            if (!hasNativeSplash && !AppUtils.isFirstOpenApp) {
                nextScreen()
            } else {
                // Without a native splash, a LOADED status navigates at once; with one, the user
                // must tap continue instead.
                splashAds = AdsUtils.loadSplashAds(this, this) {
                    if (!hasNativeSplash && it == InterstitialAds.Status.LOADED && !success) {
                        nextScreen()
                        splashTimeOutJob?.cancel()
                    }
                }
                // A null result leaves nothing to wait for, so navigation happens right away.
                if (!hasNativeSplash && splashAds == null && !success) {
                    nextScreen()
                    splashTimeOutJob?.cancel()
                }
            }
            // Preloads the language and onboarding natives into the companion lists on first open
            // only.
            if (AppUtils.isFirstOpenApp) {
                loadNativeLanguageAndOnboard()
            }
            if (hasNativeSplash) {
                val ads = loadNative(
                    N_Splash,
                    {

                    },
                    {
                        // Also reached after a failed load, because loadNative calls onComplete
                        // after onFail; either way the timeout stops and the button appears 3000
                        // ms later.
                        loadNativeSplashSuccess = true
                        splashTimeOutJob?.cancel()
                        Handler(Looper.getMainLooper()).postDelayed({
                            binding.btnContinue.visible(true)
                            binding.progressBar.toGone()
                        }, 3000)
                    },
                    binding.frAds,
                )
                ads?.showAds(binding.frAds)
                // A second tap finds success set and goes nowhere.
                binding.btnContinue.setOnClickListener {
                    if (!success) nextScreen()
                }
            }
        }
    }

    /**
     * Fills the two language slots and the three onboarding slots, whose ad ids run N_Onboard_1 to
     * N_Onboard_3; the indices match the list sizes set in the companion object.
     */
    private fun loadNativeLanguageAndOnboard() {
        lifecycleScope.launch(Dispatchers.Main) {
            repeat(2) { i ->
                listAdsLanguage[i] =
                    AdsUtils.loadNativeAds(
                        this@SplashActivity,
                        null,
                        N_Language,
                        object :
                            LoadAdsCallback() {
                            override fun onLoadSuccess() {
                                super.onLoadSuccess()
                                Log.d("TAG", "onLoadSuccess: N_Language")
                            }

                            override fun onLoadFailed(message: String?) {
                                super.onLoadFailed(message)
                                // A failed load empties its slot, so whatever reads the list finds
                                // null rather than a stale ad.
                                listAdsLanguage[i] = null
                                Log.d(
                                    "TAG",
                                    "onLoadFailed:N_Language: ---> message: ${message} "
                                )
                            }
                        })
            }
            repeat(3) { i ->
                listAdsOnboard[i] =
                    AdsUtils.loadNativeAds(this@SplashActivity, null, "N_Onboard_${i + 1}", object :
                        LoadAdsCallback() {
                        override fun onLoadSuccess() {
                            super.onLoadSuccess()
                            Log.d("TAG", "onLoadSuccess: N_Onboard${i + 1}")
                        }

                        override fun onLoadFailed(message: String?) {
                            super.onLoadFailed(message)
                            listAdsOnboard[i] = null
                            Log.d("dev_SplashActivity", "onLoadFailed:listAdsOnboard ${message}")
                        }
                    })
            }

        }
    }

    /**
     * The fullscreen flag set here is cleared again in onDestroy.
     */
    private fun initView() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun onDestroy() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onDestroy()
    }

    private lateinit var binding: ActivitySplashBinding
    /**
     * Null means nextScreen navigates directly; non-null means it shows the interstitial and
     * navigates when it is closed or fails to show.
     */
    private var splashAds: InterstitialAds<*>? = null

    /**
     * Read by the timeout coroutine, which returns without waiting once this is true.
     */
    var loadNativeSplashSuccess = false

    /** A notification's target screen (FcmConst), handed on to the screens that follow. */
    private val screenName get() = intent.getStringExtra(FcmConst.Params.SCREEN_NAME)

    companion object {
        // Kept in the companion object so the ads outlive this activity instance; the sizes 3 and
        // 2 match the repeat counts in loadNativeLanguageAndOnboard.
        val listAdsOnboard = arrayListOf<NativeAds<*>?>(null, null, null)
        val listAdsLanguage = arrayListOf<NativeAds<*>?>(null, null)
    }

    /**
     * Finishing the activity keeps back navigation from returning to the splash screen.
     */
    private fun nextToLanguage() {
        val intent = Intent(this, LanguageActivity::class.java)
        intent.putExtra(LanguageActivity.START_FROM_SPLASH, true)
        startActivity(intent)
        finish()
    }

    /**
     * Routes a first open to the language screen; otherwise it goes to MainActivity when ads are
     * removed, else to SubActivity, forwarding screenName each time.
     */
    fun nextScreen() {
        success = true
        if (splashAds == null) {
            if (AppUtils.isFirstOpenApp) {
                nextToLanguage()
            } else {
                if (PurchaseUtils.isRemoveAds()) MainActivity.start(this, screenName)
                else SubActivity.start(this, true, screenName = screenName)
                finish()
            }
            return
        }
        // Closing the ad and failing to show it both lead to the same three-way routing as the
        // direct path above.
        AdsUtils.showSplashAds(this, object : ShowAdsCallback() {
            override fun onAdClosed() {
                super.onAdClosed()
                if (AppUtils.isFirstOpenApp) {
                    nextToLanguage()
                } else {
                    if (PurchaseUtils.isRemoveAds()) MainActivity.start(this@SplashActivity, screenName)
                    else SubActivity.start(this@SplashActivity, true, screenName = screenName)
                    finish()
                }
            }


            override fun onShowFailed(message: String?) {
                super.onShowFailed(message)
                Log.d("dev_SplashActivity", "onShowFailed: ${message}")
                if (AppUtils.isFirstOpenApp) {
                    nextToLanguage()
                } else {
                    if (PurchaseUtils.isRemoveAds()) MainActivity.start(this@SplashActivity, screenName)
                    else SubActivity.start(this@SplashActivity, true, screenName = screenName)
                    finish()
                }
            }
        })

    }
}

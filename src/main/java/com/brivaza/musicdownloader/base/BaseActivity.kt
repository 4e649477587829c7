/*
 * Abstract activity base. onCreate applies the language, sets the layout, loads ads, creates the
 * ViewModel and then calls the subclass's initView, initData and initEvent hooks in that order.
 * The ViewModel's loading and errorMessage LiveData are shown as a progress overlay and a toast.
 * It also offers a loading dialog and an interstitial-ad helper that always continues afterwards.
 */
package com.brivaza.musicdownloader.base

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.blankj.utilcode.util.ToastUtils
import com.google.ads.pro.callback.ShowAdsCallback
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.utils.LocaleHelper
import com.brivaza.musicdownloader.utils.constants.MappingConst
import com.proxglobal.ads.AdsUtils
import com.proxglobal.purchase.PurchaseUtils

abstract class BaseActivity<VM : BaseViewModel> : AppCompatActivity() {

    lateinit var viewModel: VM
    private var mLoadingDialog: MaterialDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate and setContentView, so any locale it sets is in place
        // before the layout is inflated.
        LocaleHelper.loadLanguage(this)
        super.onCreate(savedInstanceState)
        setContentView(getLayoutRes())

        findViewById<ConstraintLayout?>(R.id.layout_back_button)?.setOnClickListener {
            // Calling super from this lambda reaches AppCompatActivity's onBackPressed directly,
            // so any onBackPressed override in a subclass is skipped.
            super.onBackPressed()
        }

        loadAds()
        // This must run before the observers below, which read the lateinit viewModel. If
        // providerVMClass returns null, viewModel stays unset and the observers are not started.
        initVM()
        if (::viewModel.isInitialized) {
            observeProgressBarEvent()
            observeErrorMessage()
        }

        initView(savedInstanceState)
        initData()
        initEvent()
    }

    private fun initVM() {
        providerVMClass()?.let {
            viewModel = ViewModelProvider(this)[it]
        }
    }

    fun hasTrial(): Boolean {
        // A trial counts as available only when the purchase library returns a non-empty price for
        // the monthly trial product.
        return PurchaseUtils.getPrice(BaseApplication.MONTHLY_TRIAL).isNotEmpty()
    }

    private fun observeProgressBarEvent() {
        viewModel.loading.observe(this) {
            // The overlay is looked up on each emission; layouts without progress_loading_layout
            // just ignore loading changes.
            val progressBar: RelativeLayout? = findViewById(R.id.progress_loading_layout)
            if (progressBar != null) {
                if (it) {
                    progressBar.visibility = View.VISIBLE
                } else {
                    progressBar.visibility = View.GONE
                }
            }
        }
    }

    private fun observeErrorMessage() {
        viewModel.errorMessage.observe(this) { msg ->
            if (msg != null) {
                var message = msg
                // Known server messages map to string resource ids and are shown localized; any
                // unmapped text is shown as it came.
                val messageId = MappingConst.SERVER_ERROR_RESPONSE_MAPPING[msg]
                if (messageId != null) {
                    message = getString(messageId) ?: msg
                }
                ToastUtils.showLong(message)
            }
        }
    }

    protected fun showLoadingDialog(message: String = getString(R.string.loading_loading)) {
        // The dialog is not cancelable, so the user cannot dismiss it; only hideLoadingDialog
        // closes it.
        mLoadingDialog =
            MaterialDialog(this)
                .customView(R.layout.view_dialog_loading).cornerRadius(8F)
                .cancelable(false)
        mLoadingDialog!!.getCustomView().findViewById<TextView>(R.id.tv_loading_detail).text = message
        mLoadingDialog?.show()
    }

    protected fun hideLoadingDialog() {
        mLoadingDialog?.cancel()
        // Clearing the reference makes a second hideLoadingDialog call a no-op.
        mLoadingDialog = null
    }

    abstract fun getLayoutRes(): View?

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    abstract fun initEvent()

    /**
     * Returning null means no ViewModel is created for the activity.
     */
    abstract fun providerVMClass(): Class<VM>?

    abstract fun loadAds()

    /**
     * Show Ads
     */

    fun showInter(idName: String, onNext: () -> Unit) {
        // onNext runs both when the ad is closed and when it fails to show, so the caller's next
        // step happens either way.
        AdsUtils.showInterstitialAds(this, idName, object : ShowAdsCallback() {
            override fun onAdClosed() {
                super.onAdClosed()
                onNext.invoke()
            }

            override fun onShowFailed(message: String) {
                super.onShowFailed(message)
                onNext.invoke()
            }
        })
    }
}

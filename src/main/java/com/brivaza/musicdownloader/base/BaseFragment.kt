/*
 * Abstract fragment base. onCreateView applies the language and inflates the layout into mView.
 * onViewCreated loads ads, creates the ViewModel and calls initView, initData and initEvent in
 * order. Later, onActivityCreated binds the ViewModel's loading and error LiveData to
 * viewLifecycleOwner. Every resume logs a screen view, and helpers forward bottom-navigation and
 * music control to the host when it is a MainActivity.
 */
package com.brivaza.musicdownloader.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.blankj.utilcode.util.ToastUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.ui.activities.main.MainActivity
import com.brivaza.musicdownloader.utils.LocaleHelper
import com.brivaza.musicdownloader.utils.constants.MappingConst
import com.brivaza.musicdownloader.utils.iap.IAPRemoveAdsUtils
import com.proxglobal.purchase.PurchaseUtils

abstract class BaseFragment<VM : BaseViewModel> : Fragment() {

    lateinit var viewModel: VM
    private var mLoadingDialog: MaterialDialog? = null

    /**
     * mView is set in onCreateView, so showLoading, hideLoading and setTextToolBar only work after
     * that point.
     */
    lateinit var mView: View

    abstract fun getLayoutResId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LocaleHelper.loadLanguage(requireContext())
        // attachToRoot is false, because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(getLayoutResId(), container, false)
        return mView
    }

    /**
     * CONFIG IAP addon
     */

    fun hasTrial(): Boolean {
        return PurchaseUtils.getPrice(BaseApplication.MONTHLY_TRIAL).isNotEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadAds()
        initBottomNavigationVisibility()
        // The ViewModel is created before initView, initData and initEvent, which may use it. A
        // null providerVMClass leaves it unset, and the observers are then not started.
        initVM()
        initView()
        initData()
        initEvent()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing here uses viewLifecycleOwner, which exists by now, so the observers stop when
        // the view is destroyed. A fragment without a ViewModel returns early.
        if (!::viewModel.isInitialized) return
        observeProgressBarEvent()
        observeErrorMessage()
    }

    private fun initVM() {
        providerVMClass()?.let {
            viewModel = ViewModelProvider(this)[it]
        }
    }

    abstract fun initView()

    abstract fun initData()

    /**
     * Call after observe data failure
     */
    open fun onLoadDataFail() {

    }

    abstract fun initEvent()

    abstract fun loadAds()

    /**
     * Set null implementation if ViewModel is not defined
     */
    abstract fun providerVMClass(): Class<VM>?

    /**
     * Handle os device back key event
     */
    open fun onBackPress() {}


    /**
     * Handle progress bar
     */
    private fun observeProgressBarEvent() {
        viewModel.loading.observe(viewLifecycleOwner) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    /**
     * Handle configure error message
     */
    private fun observeErrorMessage() {
        viewModel.errorMessage.observe(viewLifecycleOwner) { msg ->
            if (msg != null) {
                // onLoadDataFail runs before the toast, letting subclasses reset their UI for any
                // non-null error.
                onLoadDataFail()
                var message = msg

                // For example, a message listed in the mapping is shown as its localized string,
                // while an unlisted one is shown unchanged.
                val messageId = MappingConst.SERVER_ERROR_RESPONSE_MAPPING[msg]
                if (messageId != null) {
                    message = getString(messageId) ?: msg
                }
                ToastUtils.showLong(message)
            }
        }
    }

    private fun initBottomNavigationVisibility() {
    }

    protected fun showBottomNavigation(visible: Boolean) {
        (requireActivity() as? MainActivity)?.showBottomNavigation(visible)
    }

    override fun onResume() {
        super.onResume()
        // getScreenNameLogging is called again for each bundle field, so it is expected to return
        // the same value each time. A null or blank name logs nothing.
        getScreenNameLogging()
            .takeIf { !it.isNullOrBlank() }
            ?.let {
                val screenViewProperties = Bundle().apply {
                    // The same name is used for both the screen name and the screen class.
                    putString(FirebaseAnalytics.Param.SCREEN_NAME, getScreenNameLogging())
                    putString(FirebaseAnalytics.Param.SCREEN_CLASS, getScreenNameLogging())
                }
                Firebase.analytics.logEvent(
                    FirebaseAnalytics.Event.SCREEN_VIEW,
                    screenViewProperties
                )
            }
    }

    abstract fun getScreenNameLogging(): String?

    /**
     * Show loading views
     */
    protected fun showLoading() {
        // If the layout has no progress_loading_layout, this does nothing.
        val progressBar: RelativeLayout? = mView.findViewById(R.id.progress_loading_layout)
        progressBar?.visibility = View.VISIBLE
    }

    protected fun hideLoading() {
        val progressBar: RelativeLayout? = mView.findViewById(R.id.progress_loading_layout)
        progressBar?.visibility = View.GONE
    }

    protected fun setTextToolBar(text: String) {
        val textToolBar: TextView? = mView.findViewById(R.id.tv_title)
        textToolBar?.text = text
    }

    protected fun pauseMusicToShowAds() {
        (requireActivity() as? MainActivity)?.apply {
            pauseMusicToShowAds()
        }
    }

    fun resumeMusicAfterShowAds() {
        (requireActivity() as? MainActivity)?.apply {
            resumeMusicAfterShowAds()
        }
    }

    /**
     * Uses requireActivity, so reading this while the fragment is detached throws
     * IllegalStateException.
     */
    protected val isRemoveAdsPurchased: Boolean get() = IAPRemoveAdsUtils.isRemoveAdsPurchased(requireActivity())

    /**
     * For loading dialog
     */
    fun showLoadingDialog(message: String = getString(R.string.loading_loading)) {
        // The dialog is not cancelable, so it stays open until hideLoadingDialog is called.
        mLoadingDialog = MaterialDialog(requireContext())
            .customView(R.layout.view_dialog_loading).cornerRadius(8F)
            .cancelable(false)
        mLoadingDialog!!.getCustomView().findViewById<TextView>(R.id.tv_loading_detail).text = message
        mLoadingDialog?.show()
    }

    fun hideLoadingDialog() {
        mLoadingDialog?.cancel()
        // Setting the field to null makes repeated hideLoadingDialog calls harmless.
        mLoadingDialog = null
    }

}

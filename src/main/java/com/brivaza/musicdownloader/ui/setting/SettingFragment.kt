/*
 * Runs the settings screen. It hides upgrade prompts once ad removal is owned and turns each
 * settings row into an action. The base fragment builds the screen through getDataBinding,
 * initView and initEvent. onResume re-checks purchase state every time the screen returns, so a
 * purchase finished in SubActivity hides the banner on return. Each row click logs an analytics
 * event, then opens an activity, dialog, navigation destination, email app or share chooser. The
 * top-level settingNativeAd is a process-wide mutable holder that this file never reads or writes.
 */
package com.brivaza.musicdownloader.ui.setting

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.base.BaseFragment2
import com.brivaza.musicdownloader.contract.VisibleBottomNavigation
import com.brivaza.musicdownloader.databinding.FragmentSettingBinding
import com.brivaza.musicdownloader.ui.activities.webview.WebViewActivity
import com.brivaza.musicdownloader.ui.language.LanguageActivity
import com.brivaza.musicdownloader.ui.sub.SubActivity
import com.brivaza.musicdownloader.utils.RatingUtils
import com.brivaza.musicdownloader.utils.extensions.setSafeOnClickListener
import com.brivaza.musicdownloader.utils.iap.IAPRemoveAdsUtils
import com.brivaza.musicdownloader.utils.logFirebaseEvent
import com.brivaza.musicdownloader.utils.toGone
import com.brivaza.musicdownloader.utils.widgets.dialog.IAPRemoveAdsFullDialog
import com.proxglobal.purchase.PurchaseUtils

// Native ad shared with the settings screen
var settingNativeAd: UnifiedNativeAd? = null

class SettingFragment : BaseFragment2<SettingViewModel, FragmentSettingBinding>(), VisibleBottomNavigation {

    override fun getDataBinding() = FragmentSettingBinding.inflate(layoutInflater)

    /**
     * Runs on every return to the screen, not just once, and the banner image is picked from
     * hasTrial even when the purchase check has already hidden the banner.
     */
    override fun onResume() {
        super.onResume()
        if (PurchaseUtils.isRemoveAds_2()) {
            binding.layoutBanner.root.toGone()
            binding.ivPremium.toGone()
        }
        if (hasTrial()) {
            binding.layoutBanner.ivBanner.setImageResource(R.drawable.banner_iap)
        } else {
            binding.layoutBanner.ivBanner.setImageResource(R.drawable.banner_iap_without_trial)
        }
    }

    /**
     * Reads ownership from IAPRemoveAdsUtils, a different source than onResume, and only when the
     * view is built, so these three views change only on the next view creation.
     */
    override fun initView() {
        logFirebaseEvent("Setting_Icon_View")
        if (IAPRemoveAdsUtils.isRemoveAdsPurchased(requireContext())) {
            mView.findViewById<TextView>(R.id.btn_upgrade_now).visibility = View.GONE
            mView.findViewById<TextView>(R.id.tv_remove_ads_title).visibility = View.GONE
            mView.findViewById<TextView>(R.id.tv_remove_ads_message).visibility = View.GONE
        }

        // The banner and the premium icon lead to the same screen, and context?.let skips the
        // launch if the fragment is already detached.
        binding.layoutBanner.root.setOnClickListener {
            context?.let {
                SubActivity.start(it)
            }
        }

        binding.ivPremium.setOnClickListener {
            context?.let {
                SubActivity.start(it)
            }
        }
    }

    override fun getScreenNameLogging(): String = "Setting Layout"

    override fun initData() {
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_setting
    }

    override fun initEvent() {
        mView.findViewById<ConstraintLayout>(R.id.layout_back_button)?.setOnClickListener {
            requireActivity().onBackPressed()
            onBackPress()
        }
        mView.findViewById<View>(R.id.layout_language).setSafeOnClickListener {
            logFirebaseEvent("Setting_Click_Language")
            startActivity(Intent(requireContext(), LanguageActivity::class.java))
        }
        mView.findViewById<View>(R.id.layout_rating).setSafeOnClickListener {
            logFirebaseEvent("Setting_Click_Rate")
            RatingUtils.showRatingAppDialog(requireContext(), true)
        }
        mView.findViewById<View>(R.id.layout_feedback).setSafeOnClickListener {
            logFirebaseEvent("Setting_Click_Feedback")
            // SENDTO with a mailto URI limits matches to email apps, and the subject is set both
            // in the URI and as an extra.
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:feedback@mail.example" + "?subject=" + "Feedback: " + getString(R.string.app_name))
            intent.putExtra(Intent.EXTRA_EMAIL, "feedback@mail.example")
            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + getString(R.string.app_name))
            // Checking for a handler first avoids ActivityNotFoundException when no email app is
            // installed, and the user gets a toast instead.
            if (intent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(intent)
            } else {
                ToastUtils.showShort(R.string.setting_no_email_client)
            }
        }
        mView.findViewById<View>(R.id.layout_privacy).setSafeOnClickListener {
            logFirebaseEvent("Setting_Click_Terrms")
            // The page address travels in the bundle under WebViewActivity's key, and the nav
            // graph action opens that activity.
            val bundle = bundleOf(WebViewActivity.URL_WEB_VIEW_KEY to "https://studio.example/music/privacy.html")
            findNavController().navigate(R.id.action_settingFragment_to_webViewActivity, bundle)
        }
        mView.findViewById<View>(R.id.layout_share).setSafeOnClickListener {
            logFirebaseEvent("Setting_Click_ShareApp")
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            // The store link is built from the running app's package name, so it follows whatever
            // package this build ships as.
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "http://play.google.com/store/apps/details?id=" + AppUtils.getAppPackageName()
            )
            intent.type = "text/plain"
            startActivity(
                Intent.createChooser(
                    intent,
                    getString(R.string.share_share_app)
                )
            )
        }
        mView.findViewById<View>(R.id.btn_upgrade_now).setSafeOnClickListener {
            // Re-checks ownership at click time, so a purchase made since initView does not reopen
            // the dialog.
            if (!IAPRemoveAdsUtils.isRemoveAdsPurchased(requireContext())) {
                val dialog = IAPRemoveAdsFullDialog(requireContext())
                dialog.setCallback {
                }
                dialog.show()
            }
        }
    }

    override fun loadAds() {
    }

    /**
     * Tells the base fragment which ViewModel class to create for this screen.
     */
    override fun providerVMClass(): Class<SettingViewModel>? {
        return SettingViewModel::class.java
    }
}

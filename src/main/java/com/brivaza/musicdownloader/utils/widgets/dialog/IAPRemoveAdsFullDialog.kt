package com.brivaza.musicdownloader.utils.widgets.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.brivaza.musicdownloader.databinding.ViewDialogRemoveAdsFullBinding
import com.proxglobal.purchase.PurchaseUtils

/** The lifetime remove-ads product, as BaseApplication registers it with billing. */
private const val LIFETIME_ID = "ms2_premium"

/**
 * Offers the lifetime remove-ads product: its price from billing and a buy button. The callback
 * runs only after a purchase succeeds; close dismisses, a cancelled or failed purchase leaves the
 * dialog open.
 */
class IAPRemoveAdsFullDialog(context: Context) : Dialog(context) {

    private var callback: () -> Unit = {}

    init {
        if (context is Activity) setOwnerActivity(context)
    }

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ViewDialogRemoveAdsFullBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.tvPrice.text = PurchaseUtils.getPrice(LIFETIME_ID)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvPucharse.setOnClickListener {
            // As on the plans screen: only a successful purchase counts; errors and cancel change
            // nothing.
            // Dialog's own context is a theme wrapper; the activity it was made with is the owner.
            val activity = ownerActivity ?: return@setOnClickListener
            PurchaseUtils.buy(activity, LIFETIME_ID,
                onPurchaseStart = { _, _ -> }, onError = {}, onCanceled = {}, onPurchaseSuccess = {
                    callback.invoke()
                    dismiss()
                })
        }
    }
}

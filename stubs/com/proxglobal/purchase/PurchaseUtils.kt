// Stand-in for the ProxGlobal billing SDK (com.proxglobal.purchase.PurchaseUtils): no store here.
// It answers unpaid, gives prices from the product list below and never completes a purchase.
package com.proxglobal.purchase

import android.app.Activity
import androidx.annotation.VisibleForTesting

object PurchaseUtils {
    /**
     * The product list: id to price. The monthly free-trial plan has no entry, so getPrice gives ""
     * for it and no trial is offered.
     */
    private val prices = mapOf(
        "ms2-yearly" to "$19.99",
        "ms2-monthly" to "$4.99",
        "ms2-daily" to "$0.99",
        "ms2_premium" to "$9.99",
    )

    /** Set only by tests, to see the app as paid. Nothing in the app or stand-ins sets it. */
    @VisibleForTesting
    var paidForTest = false

    /** Some callers read it as a property, others call it; both give the same answer. */
    @get:JvmName("isRemoveAdsValue")
    val isRemoveAds: Boolean get() = paidForTest

    fun isRemoveAds(): Boolean = paidForTest

    fun isRemoveAds_2(): Boolean = paidForTest

    /** Ids are kept by the store; the stand-in has nothing to register. */
    fun setListRemoveAdsId(ids: List<String>) {}

    fun addSubscriptionId(ids: List<String>) {}

    fun getPrice(id: String): String = prices[id] ?: ""

    /** The product list is local, so billing is ready at once. */
    fun addInitBillingFinishListener(listener: () -> Unit) = listener()

    /** Runs [onPaid] when the user has paid, else [onReject]. */
    fun setActionPurchase(onPaid: () -> Unit, onReject: () -> Unit) {
        if (paidForTest) onPaid() else onReject()
    }

    /** A purchase never goes through here: it always ends as cancelled. */
    fun buy(
        activity: Activity, id: String,
        onPurchaseStart: (String, String) -> Unit,
        onError: (String) -> Unit,
        onCanceled: () -> Unit,
        onPurchaseSuccess: () -> Unit
    ) = onCanceled()
}

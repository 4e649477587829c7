// Stand-in for the ProxGlobal billing SDK (com.proxglobal.purchase.PurchaseUtils): no store here.
// It answers unpaid, gives prices from the product list below and a purchase ends cancelled.
package com.proxglobal.purchase

import android.app.Activity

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

    /**
     * Whether the user has paid: always false here. Nothing in the app or the stand-ins sets it;
     * only test code may (by reflection), to see the paid paths.
     */
    private var paid = false

    /** Some callers read it as a property, others call it; both give the same answer. */
    @get:JvmName("isRemoveAdsValue")
    val isRemoveAds: Boolean get() = paid

    fun isRemoveAds(): Boolean = paid

    fun isRemoveAds_2(): Boolean = paid

    /** Ids are kept by the store; the stand-in has nothing to register. */
    fun setListRemoveAdsId(ids: List<String>) {}

    fun addSubscriptionId(ids: List<String>) {}

    fun getPrice(id: String): String = prices[id] ?: ""

    /** The product list is local, so billing is ready at once. */
    fun addInitBillingFinishListener(listener: () -> Unit) = listener()

    /** Runs [onPaid] when the user has paid, else [onReject]. */
    fun setActionPurchase(onPaid: () -> Unit, onReject: () -> Unit) {
        if (paid) onPaid() else onReject()
    }

    /** Only a paid user's purchase goes through; otherwise it ends as cancelled. */
    fun buy(
        activity: Activity, id: String,
        onPurchaseStart: (String, String) -> Unit,
        onError: (String) -> Unit,
        onCanceled: () -> Unit,
        onPurchaseSuccess: () -> Unit
    ) = if (paid) onPurchaseSuccess() else onCanceled()
}

/*
 * Shows a subscription paywall with monthly, yearly and daily options and leads the user on once
 * they leave it. Prices come from PurchaseUtils after billing setup and also pick which monthly
 * product the monthly buttons buy, via the mutable monthID. Every buy goes through buyIAP, and
 * every exit goes through onBack. onBack uses the launch extras and the purchase result to choose
 * between opening MainActivity and just finishing.
 */
package com.brivaza.musicdownloader.ui.sub

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.orhanobut.hawk.Hawk
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.databinding.ActivitySubBinding
import com.brivaza.musicdownloader.ui.activities.main.MainActivity
import com.brivaza.musicdownloader.ui.activities.webview.WebViewActivity
import com.brivaza.musicdownloader.utils.firebase.fcm.FcmConst
import com.proxglobal.purchase.PurchaseUtils

class SubActivity : AppCompatActivity() {

    companion object {

        @JvmStatic
        fun start(context: Context, fromSplash: Boolean = false, fromOB: Boolean = false, screenName: String? = null) {
            context.startActivity(
                Intent(context, SubActivity::class.java)
                    .putExtra("fromSplash", fromSplash)
                    .putExtra("fromOB", fromOB)
                    .putExtra(FcmConst.Params.SCREEN_NAME, screenName)
            )
        }
    }

    private lateinit var binding: ActivitySubBinding
    /**
     * Starts as the free-trial product; updatePrice switches it to "ms2-monthly" when no trial
     * price exists, and buyMonth buys whatever it holds at click time.
     */
    private var monthID = "ms2-monthly-freetrial"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySubBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        PurchaseUtils.addInitBillingFinishListener {
            runOnUiThread {
                updatePrice()
            }
        }

        // This runs right after the billing listener is registered. If all four products report an
        // empty price, the screen is left at once through onBack.
        if (PurchaseUtils.getPrice("ms2-monthly-freetrial").isEmpty()
            && PurchaseUtils.getPrice("ms2-monthly").isEmpty()
            && PurchaseUtils.getPrice("ms2-yearly").isEmpty()
            && PurchaseUtils.getPrice("ms2-daily").isEmpty()
        ) {
            Toast.makeText(this, "Error to get price. Check account again!!", Toast.LENGTH_SHORT)
                .show()
            onBack()
        }
    }

    /**
     * Leaving with system back does nothing here. The user leaves only through the close icon, a
     * purchase, or the price-failure path in onCreate.
     */
    override fun onBackPressed() {
    }

    override fun onResume() {
        super.onResume()

    }

    private fun updatePrice() {
        var priceMonthly = PurchaseUtils.getPrice(monthID)
        // An empty trial price falls back to the plain monthly product. For example, with no trial
        // and a monthly price of "$2.99", the text becomes "billed $2.99 per month" and the button
        // says "Continue".
        if (priceMonthly.isEmpty()) {
            monthID = "ms2-monthly"
            priceMonthly = PurchaseUtils.getPrice(monthID)
            binding.tvContentMonth.text = "billed $priceMonthly per month. Cancel anytime"
            binding.btBuyMonth.text = "Continue"
        } else {
            binding.tvContentMonth.text =
                "Free for 7 days then $priceMonthly/month after. \nCancel anytime"
            binding.btBuyMonth.text = "Start your FREE trial"
        }

        binding.tvPriceMonth.text = "$priceMonthly/month"
        binding.tvPriceYearly.text = "${PurchaseUtils.getPrice("ms2-yearly")} /year"
        binding.tvPriceOneDay.text = "${PurchaseUtils.getPrice("ms2-daily")} /day"
    }

    private fun initView() {
        // The close icon is made visible 3000 ms after setup, so exiting is not offered
        // immediately.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.ivClose.visibility = View.VISIBLE
        }, 3000)

        binding.ivClose.setOnClickListener {
            onBack()
        }

        binding.btBuyMonth.setOnClickListener {
            buyMonth()
        }

        binding.ivBuyMonth.setOnClickListener {
            buyMonth()
        }

        binding.llYearly.setOnClickListener {
            buyIAP("ms2-yearly") {
                if (it) {
                    onPaySuccess()
                }
            }
        }

        binding.llOneDay.setOnClickListener {
            buyIAP("ms2-daily") {
                if (it) {
                    onPaySuccess()
                }
            }
        }

        abTestIAP()
        changeBG()

        binding.tvTerm.setOnClickListener {
            startActivity(
                Intent(this, WebViewActivity::class.java).apply {
                    putExtra(
                        WebViewActivity.URL_WEB_VIEW_KEY,
                        "https://studio.example/music/privacy.html"
                    )
                }
            )
        }
    }

    private fun changeBG() {
        // Cycles a stored index 0→1→2→0 on each visit, showing bg_iap1, bg_iap2 and bg_iap3 in
        // turn. For example, a stored 1 shows bg_iap2 and saves 2. Any other stored value keeps
        // bg_iap1 and leaves the index unchanged.
        val currTypeBG = Hawk.get("type", 0)
        var res = R.drawable.bg_iap1
        when (currTypeBG) {
            0 -> {
                Hawk.put("type", 1)
                res = R.drawable.bg_iap1
            }
            1 -> {
                Hawk.put("type", 2)
                res = R.drawable.bg_iap2
            }
            2 -> {
                Hawk.put("type", 0)
                res = R.drawable.bg_iap3
            }
        }
        Glide.with(this).load(res).into(binding.ivBG)
    }

    private fun abTestIAP() {
        try {
            // The yearly row is hidden unless the stored flag is true. If reading or testing the
            // flag throws, the catch only logs it and the row keeps its layout visibility.
            if (Hawk.get<Boolean>("key_has_yearly")) {
                return
            }

            binding.llYearly.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun buyMonth() {
        buyIAP(monthID) {
            if (it) {
                onPaySuccess()
            }
        }
    }

    internal fun onPaySuccess() {
        onBack(true)
    }

    /**
     * Reports true only on purchase success and false only on cancel. Errors and purchase start
     * call nothing, so callers get no callback for them.
     */
    fun Activity.buyIAP(id: String, onSuccess: (Boolean) -> Unit) {
        PurchaseUtils.buy(this, id, onPurchaseStart = { _, _ ->
        }, onError = {}, onCanceled = {
            onSuccess.invoke(false)
        }, onPurchaseSuccess = {
            onSuccess.invoke(true)
        })
    }

    private fun onBack(purchased: Boolean = false) {
        // A purchase or an onboarding launch always goes to MainActivity. A splash launch also
        // goes there, and any other launch just finishes back to the previous screen.
        if (intent?.getBooleanExtra("fromOB", false) == true || purchased) {
            goToMain()
        } else if (intent?.getBooleanExtra("fromSplash", false) == true) {
            goToMain()
        } else {
            finish()
        }
    }

    private fun goToMain() {
        MainActivity.start(this, intent?.getStringExtra(FcmConst.Params.SCREEN_NAME))
        finish()
    }
}

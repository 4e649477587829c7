/*
 * Shows the web page whose URL arrives in the launching Intent under URL_WEB_VIEW_KEY, inside a
 * pull-to-refresh layout with a back button that finishes the activity. The refresh listener
 * drives loading, and autoRefresh fires it for the first load. When a page finishes, the
 * WebViewClient ends the refresh and pushes the body content down by the view's top padding.
 */
package com.brivaza.musicdownloader.ui.activities.webview

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils
import com.brivaza.musicdownloader.databinding.ActivityWebViewBinding
import com.brivaza.musicdownloader.utils.LocaleHelper
import com.scwang.smartrefresh.layout.util.SmartUtil
import java.util.Locale

class WebViewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWebViewBinding

    companion object {
        const val URL_WEB_VIEW_KEY = "URL_WEB_VIEW_KEY"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LocaleHelper.loadLanguage(this)
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val urlLoad = intent.getStringExtra(URL_WEB_VIEW_KEY)
        // A missing or blank extra closes the activity at once, and the early return skips all
        // listener setup. Past this check urlLoad is known to be non-null, so the lambdas can use
        // it directly.
        if (urlLoad.isNullOrBlank()) {
            ToastUtils.showShort("Can not load page")
            finish()
            return
        }

        // Component BackButton
        binding.componentBackButton.layoutBackButton.setOnClickListener {
            finish()
        }

        // On Refresh
        binding.slRefreshLayout.setOnRefreshListener {
            binding.webView.loadUrl(urlLoad)
        }
        // Starts the first load through the refresh listener registered just above.
        binding.slRefreshLayout.autoRefresh()

        // Config WebView
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null && view != null) {
                    view.loadUrl(url)
                }
                // Loading the link in the same view and returning true keeps link navigation
                // inside this WebView.
                return true
            }
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.slRefreshLayout.finishRefresh()
                if (view != null) {
                    // Locale.US keeps a dot as the decimal separator. For example, if px2dp
                    // returns 16, the script sets paddingTop to '16.000000px'.
                    view.loadUrl(
                        String.format(
                            Locale.US,
                            "javascript:document.body.style.paddingTop='%fpx'; void 0",
                            SmartUtil.px2dp(binding.webView.paddingTop)
                        )
                    )
                }
            }
        }
    }
}

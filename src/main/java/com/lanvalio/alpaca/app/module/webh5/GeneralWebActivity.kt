/*
 * initData builds the page: the title bar from the injected title, then a WebView with JavaScript
 * and DOM storage on. It then loads url after pageUrl has added the token. The title-bar back
 * button and system back first walk the WebView's own history before leaving. The WebView is
 * destroyed along with the activity.
 */
package com.lanvalio.alpaca.app.module.webh5

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanvalio.alpaca.app.R
import com.lanvalio.comment.app.framework.base.BaseMVPActivity
import com.lanvalio.comment.app.framework.mvp.BasePresenter
import com.lanvalio.comment.app.framework.mvp.IView
import com.lanvalio.comment.app.framework.utils.rx.clicksThrottle
import com.lanvalio.comment.app.net.manager.UserManager

/**
 * 网页: a title bar and a WebView showing [url]. Without a [title] the page's own title is shown. When
 * [isUrlComplete] is false the signed-in user's token is added to the url as the "token" query parameter.
 */
@Route(path = "/general/generalWeb")
class GeneralWebActivity : BaseMVPActivity<BasePresenter<IView>>(), IView {

    @Autowired
    @JvmField
    var url: String? = null

    @Autowired
    @JvmField
    var title: String? = null

    @Autowired
    @JvmField
    var isUrlComplete = false

    private val webView by lazy { findViewById<WebView>(R.id.webView) }

    override fun getLayoutResId() = R.layout.activity_general_web_layout

    override fun createPresenter(): BasePresenter<IView>? = null

    @SuppressLint("SetJavaScriptEnabled", "CheckResult")
    override fun initData(savedInstanceState: Bundle?) {
        val titleView = findViewById<TextView>(R.id.webTitle)
        titleView.text = title
        findViewById<View>(R.id.webTitleBack).clicksThrottle().subscribe { onBackPressed() }

        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, pageTitle: String?) {
                // Checked on every title change, so a given title is never replaced by the page's.
                if (title.isNullOrEmpty()) titleView.text = pageTitle
            }
        }
        // With no url nothing loads and only the title bar shows.
        url?.let { webView.loadUrl(pageUrl(it)) }
    }

    private fun pageUrl(url: String): String {
        val token = UserManager.token
        // A complete url or an empty token leaves the url as given.
        if (isUrlComplete || token.isEmpty()) return url
        // "a.html" becomes "a.html?token=T"; "a.html?x=1" becomes "a.html?x=1&token=T".
        return url + (if (url.contains('?')) "&" else "?") + "token=" + token
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }
}

/*
 * Embeds a JavaScript-enabled WebView in Compose and hands the loaded page back through a
 * callback.
 */
package com.gartevia.translatemaster.widget

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Loads [url] in a WebView with JavaScript on and hands the WebView to [onPageLoaded] each time
 * the page has finished loading. A new url gets a new WebView.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewWrapper(
    modifier: Modifier = Modifier,
    url: String,
    onPageLoaded: (webView: WebView) -> Unit
) {
    // The client is created once per url, and this lets it always call the latest callback rather
    // than the one from the first composition.
    val currentOnPageLoaded by rememberUpdatedState(onPageLoaded)
    // The factory runs only once, so keying on url discards the old WebView and builds and loads a
    // new one when the url changes.
    key(url) {
        AndroidView(modifier = modifier, factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                webViewClient = object : WebViewClient() {
                    // The platform may call onPageFinished more than once for one load, for
                    // example after a redirect, so the callback can see the same page twice.
                    override fun onPageFinished(view: WebView, url: String?) {
                        currentOnPageLoaded(view)
                    }
                }
                loadUrl(url)
            }
        })
    }
}

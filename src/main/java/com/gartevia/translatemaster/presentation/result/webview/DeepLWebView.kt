/*
 * Builds a DeepL translator address from the source language, target language and keyword, logs
 * it, and loads it in a WebViewWrapper that passes the loaded page to onPageLoaded.
 */
package com.gartevia.translatemaster.presentation.result.webview

import android.webkit.WebView
import androidx.compose.runtime.Composable
import com.gartevia.translatemaster.widget.WebViewWrapper
import timber.log.Timber

@Composable
fun DeepLWebView(
    from: String,
    to: String,
    keyword: String,
    onPageLoaded: (webView: WebView) -> Unit,
) {
    // The parts are joined in the fragment as given; "en", "de", "cat" gives translator#en/de/cat.
    val url = "https://www.deepl.com/en/translator#" + from + "/" + to + "/" + keyword
    Timber.d("DeepLWebView: $url")
    WebViewWrapper(
        url = url,
        onPageLoaded = onPageLoaded
    )
}

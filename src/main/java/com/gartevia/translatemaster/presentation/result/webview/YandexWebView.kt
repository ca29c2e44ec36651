/*
 * Builds a Yandex Translate address from the source language, target language and keyword, logs
 * it, and loads it in a WebViewWrapper that hands the loaded page to onPageLoaded.
 */
package com.gartevia.translatemaster.presentation.result.webview

import android.webkit.WebView
import androidx.compose.runtime.Composable
import com.gartevia.translatemaster.widget.WebViewWrapper
import timber.log.Timber

@Composable
fun YandexWebView(
    from: String,
    to: String,
    keyword: String,
    onPageLoaded: (webView: WebView) -> Unit
) {
    // The arguments fill query parameters as given; "en", "ru", "cat" gives
    // ?source_lang=en&target_lang=ru&text=cat.
    val url =
        "https://translate.yandex.com/en/?source_lang=" + from + "&target_lang=" + to + "&text=" + keyword
    Timber.d("YandexWebView: $url")
    WebViewWrapper(
        url = url,
        onPageLoaded = onPageLoaded
    )
}

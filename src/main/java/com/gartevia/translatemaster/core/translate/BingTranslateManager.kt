/*
 * Both calls run on the IO dispatcher, and any exception, including one from the Retrofit call,
 * ends in null.
 */
package com.gartevia.translatemaster.core.translate

import com.gartevia.translatemaster.core.constant.Constants
import com.gartevia.translatemaster.data.api.BingTranslateApi
import com.gartevia.translatemaster.data.vo.BingTranslateVO
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

/**
 * Translates through Bing: a token from the auth endpoint, then the translate API with it as the
 * bearer.
 */
@Singleton
class BingTranslateManager @Inject constructor(
    private val bingTranslateApi: BingTranslateApi,
    private val okHttpClient: OkHttpClient
) {
    /**
     * One element of the translate API's reply, for one element of the request body.
     */
    data class TranslationItem(
        val detectedLanguage: DetectedLanguage?,
        val translations: List<Translation>
    ) {
        data class DetectedLanguage(val language: String, val score: Double)
        data class Translation(val text: String, val to: String)
    }

    /**
     * The first translation's text, or null when the token or the translation fails.
     */
    suspend fun translate(text: String, to: String): String? = withContext(Dispatchers.IO) {
        try {
            val request = Request.Builder().url(Constants.baseUrl(Constants.BASE_AUTH_URL)).build()
            // use closes the response; a non-2xx reply gives a null token, and otherwise the body
            // text is the token.
            val token = okHttpClient.newCall(request).execute().use {
                if (it.isSuccessful) it.body?.string() else null
            }
            // A missing or empty token ends here, before any translate call.
            if (token.isNullOrEmpty()) return@withContext null
            // One request element gives a one-element reply; an empty reply or an empty
            // translation list ends in null.
            bingTranslateApi.translate(
                mapOf("Authorization" to "Bearer $token"),
                to,
                listOf(BingTranslateVO(text))
            ).firstOrNull()?.translations?.firstOrNull()?.text
        } catch (e: Exception) {
            Timber.e(e, "bing translate failed")
            null
        }
    }
}

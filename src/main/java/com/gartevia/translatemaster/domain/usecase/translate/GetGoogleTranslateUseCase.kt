/*
 * Translates text through the Google endpoint behind TranslateApi and joins the JSON reply into
 * one string. The content is signed with TranslateUtils.calculateToken, and a 403 reply on the gtx
 * client triggers a single retry on webapp. Any other failure yields null, but coroutine
 * cancellation is rethrown.
 */
package com.gartevia.translatemaster.domain.usecase.translate

import com.gartevia.translatemaster.data.api.TranslateApi
import com.gartevia.translatemaster.utils.TranslateUtils
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import org.json.JSONArray
import timber.log.Timber

class GetGoogleTranslateUseCase @Inject constructor(private val translateApi: TranslateApi) {
    suspend fun translate(content: String, useExClient: Boolean, to: String): String? {
        // Only the exact code "zh" becomes "zh-CN", and other codes such as "zh-TW" pass through
        // unchanged.
        var target = to
        if (to == "zh") {
            target = "zh-CN"
        }
        Timber.d("target = $target")
        val client = if (useExClient) "gtx" else "webapp"
        val sig = TranslateUtils.calculateToken(content)
        try {
            val response = translateApi.translate(
                client,
                target,
                sig,
                content
            )
            return if (response.isSuccessful) {
                val json = response.body() ?: return null
                try {
                    // Element 0 of the reply holds the segments, and each segment's first entry is
                    // a piece of translated text, so [[["Hi ",…],["there",…]]] yields "Hi there".
                    val array = JSONArray(json).getJSONArray(0)
                    var result = ""
                    var i = 0
                    val arrayLength = array.length()
                    while (i < arrayLength) {
                        val segment = array.getJSONArray(i).getString(0)
                        // Segments that are JSON null, which getString returns as "null", are
                        // skipped.
                        if (segment != null && segment != "null") {
                            result += segment
                        }
                        i++
                    }
                    result
                } catch (e: Exception) {
                    null
                }
            } else if (response.code() == 403 && useExClient) {
                // The retry passes false, so it recurses at most once and reuses the already
                // mapped target.
                translate(content, false, target)
            } else {
                null
            }
        } catch (e: CancellationException) {
            // A cancelled caller is not a failed translation.
            throw e
        } catch (e: Exception) {
            return null
        }
    }
}

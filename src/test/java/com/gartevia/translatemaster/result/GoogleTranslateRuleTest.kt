/*
 * Feeds GetGoogleTranslateUseCase a TranslateApi whose translate call records each client and
 * target, answering 403 except for the "webapp" client while webappAnswers is true. The recorded
 * calls show the order of fallback between clients and how the target code is mapped. The result
 * shows how segments of the reply are joined, and that no result comes back when both clients
 * refuse.
 */
package com.gartevia.translatemaster.result

import com.gartevia.translatemaster.data.api.TranslateApi
import com.gartevia.translatemaster.domain.usecase.translate.GetGoogleTranslateUseCase
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class GoogleTranslateRuleTest {
    @Test
    fun forbiddenRetriesOnceWithTheOtherClient() = runBlocking {
        // Each entry is "client:target" in call order.
        val calls = mutableListOf<String>()
        var webappAnswers = true
        val api = object : TranslateApi {
            override suspend fun translate(client: String, target: String, token: String, content: String): Response<String> {
                calls += "$client:$target"
                return if (client == "webapp" && webappAnswers) {
                    // The reply is nested arrays: the first element lists [translated, source]
                    // pairs, and the use case joins the translated parts, "Hola " + "mundo".
                    Response.success("""[[["Hola ","Hello "],["mundo","world"]],null,"en"]""")
                } else {
                    Response.error(403, "".toResponseBody())
                }
            }
        }
        // gtx refused, webapp answers: its segments joined; "zh" goes out as "zh-CN".
        assertEquals("Hola mundo", GetGoogleTranslateUseCase(api).translate("Hello world", true, "zh"))
        assertEquals(listOf("gtx:zh-CN", "webapp:zh-CN"), calls)
        // Both refused: one retry only, then no result.
        calls.clear()
        webappAnswers = false
        // Null, not an exception, when both clients answer 403.
        assertNull(GetGoogleTranslateUseCase(api).translate("Hello world", true, "es"))
        assertEquals(listOf("gtx:es", "webapp:es"), calls)
    }
}

/*
 * Retrofit definition of a translate POST. Headers are supplied per call, the target language goes
 * into the to query parameter, and the texts are sent as a list of BingTranslateVO.
 */
package com.gartevia.translatemaster.data.api

import com.gartevia.translatemaster.core.translate.BingTranslateManager
import com.gartevia.translatemaster.data.vo.BingTranslateVO
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

interface BingTranslateApi {

    @POST("translate?api-version=3.0")
    suspend fun translate(
        @HeaderMap headers: Map<String, String>,
        @Query("to") to: String,
        @Body originList: List<BingTranslateVO>
    ): List<BingTranslateManager.TranslationItem>
}

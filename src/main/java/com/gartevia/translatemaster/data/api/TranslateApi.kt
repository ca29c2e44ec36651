/*
 * Retrofit GET that sends one text with client, target language and tk as query parameters,
 * returning the raw body as a String.
 */
package com.gartevia.translatemaster.data.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface TranslateApi {
    // tk: Token
    @GET("single?sl=auto&dt=t&otf=1&ssel=0&tsel=0&kc=1")
    suspend fun translate(
        @Query("client") client: String,
        @Query("tl") target: String,
        @Query("tk") token: String,
        @Query("q") content: String
    ): Response<String>
}

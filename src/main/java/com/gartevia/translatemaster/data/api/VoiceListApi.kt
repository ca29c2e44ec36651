/*
 * Retrofit GET that fetches the voice list, wrapped in Response so callers can check status.
 */
package com.gartevia.translatemaster.data.api

import com.gartevia.translatemaster.data.vo.Voice
import retrofit2.Response
import retrofit2.http.GET

interface VoiceListApi {

    @GET("consumer/speech/synthesize/readaloud/voices/list?trustedclienttoken=YOUR_TRUSTED_CLIENT_TOKEN")
    suspend fun fetchVoiceList(): Response<List<Voice>>

}

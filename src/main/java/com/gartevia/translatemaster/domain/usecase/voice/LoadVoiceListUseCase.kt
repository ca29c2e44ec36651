/*
 * Fetches voices through the Retrofit VoiceListApi and stores nothing, leaving storage to the
 * caller.
 */
package com.gartevia.translatemaster.domain.usecase.voice

import com.gartevia.translatemaster.data.api.VoiceListApi
import com.gartevia.translatemaster.data.vo.Voice
import javax.inject.Inject
import timber.log.Timber

class LoadVoiceListUseCase @Inject constructor(private val voiceListApi: VoiceListApi) {
    /**
     * The voice list from the server, or an empty list when the request fails.
     */
    suspend fun loadVoiceList(): List<Voice> {
        return try {
            val response = voiceListApi.fetchVoiceList()
            // An error status or a null body gives an empty list, the same answer as a thrown
            // exception.
            if (response.isSuccessful) response.body().orEmpty() else emptyList()
        } catch (e: Exception) {
            Timber.e(e, "voice list failed")
            emptyList()
        }
    }
}

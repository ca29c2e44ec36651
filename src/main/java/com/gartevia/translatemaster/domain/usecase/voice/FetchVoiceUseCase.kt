/*
 * Callers get nothing back; they read the refreshed voices later through GetVoiceUseCase or
 * GetVoiceByLanguageUseCase.
 */
package com.gartevia.translatemaster.domain.usecase.voice

import com.gartevia.translatemaster.core.voice.VoiceManager
import javax.inject.Inject

class FetchVoiceUseCase @Inject constructor(private val voiceManager: VoiceManager) {
    /**
     * Starts refreshing the stored voices from the voice-list server and returns at once.
     */
    operator fun invoke() {
        voiceManager.loadVoiceList()
    }
}

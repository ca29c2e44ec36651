/*
 * Writes a voice list into VoiceRepository, the store that GetVoiceUseCase and
 * GetVoiceByLanguageUseCase read; the list goes in as given, an empty one included.
 */
package com.gartevia.translatemaster.domain.usecase.voice

import com.gartevia.translatemaster.data.db.VoiceRepository
import com.gartevia.translatemaster.data.vo.Voice
import javax.inject.Inject

class UpdateVoiceUseCase @Inject constructor(private val repository: VoiceRepository) {
    /**
     * Replaces the stored voices with [voiceList]; call off the main thread.
     */
    operator fun invoke(voiceList: List<Voice>) {
        repository.updateAll(voiceList)
    }
}

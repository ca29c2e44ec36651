/*
 * Reads the whole voice table through VoiceRepository, so it returns whatever UpdateVoiceUseCase
 * stored last.
 */
package com.gartevia.translatemaster.domain.usecase.voice

import com.gartevia.translatemaster.data.db.VoiceRepository
import com.gartevia.translatemaster.data.vo.Voice
import javax.inject.Inject

class GetVoiceUseCase @Inject constructor(private val repository: VoiceRepository) {
    /**
     * All stored voices; call off the main thread.
     */
    operator fun invoke(): List<Voice> {
        return repository.getAll()
    }
}

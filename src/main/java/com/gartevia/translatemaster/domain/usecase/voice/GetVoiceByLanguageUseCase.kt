/*
 * Reads from VoiceRepository, the store UpdateVoiceUseCase replaces, and passes the language on
 * unchanged, so the repository decides which locales match.
 */
package com.gartevia.translatemaster.domain.usecase.voice

import com.gartevia.translatemaster.data.db.VoiceRepository
import com.gartevia.translatemaster.data.vo.Voice
import javax.inject.Inject

class GetVoiceByLanguageUseCase @Inject constructor(private val repository: VoiceRepository) {
    /**
     * The stored voices whose locale is of [language] ("en" gives en-US, en-GB...); call off the
     * main thread.
     */
    operator fun invoke(language: String): List<Voice> {
        return repository.getAllByLanguage(language)
    }
}

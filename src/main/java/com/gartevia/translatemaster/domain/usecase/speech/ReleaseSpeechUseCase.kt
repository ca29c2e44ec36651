/*
 * Releases the injected speech player when invoked; it takes no arguments and returns nothing.
 */
package com.gartevia.translatemaster.domain.usecase.speech

import com.gartevia.translatemaster.core.speech.SpeechPlayer
import javax.inject.Inject

class ReleaseSpeechUseCase @Inject constructor(private val speechPlayer: SpeechPlayer) {
    operator fun invoke() {
        speechPlayer.release()
    }
}

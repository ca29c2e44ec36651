/*
 * Starts reading a text aloud by forwarding the text, the voice and the playing source to the
 * injected speech player.
 */
package com.gartevia.translatemaster.domain.usecase.speech

import com.gartevia.translatemaster.core.speech.SpeechPlayer
import com.gartevia.translatemaster.data.vo.SpeechPlayingSource
import javax.inject.Inject

/**
 * 开始朗读某段文本
 */
class StartSpeechUseCase @Inject constructor(private val auditionPlayer: SpeechPlayer) {
    /**
     * The voice and the source are forwarded without checks, so any validation is left to the
     * player.
     */
    operator fun invoke(text: String, voice: String, speechPlayingSource: SpeechPlayingSource) {
        auditionPlayer.speech(text, voice, speechPlayingSource)
    }


}

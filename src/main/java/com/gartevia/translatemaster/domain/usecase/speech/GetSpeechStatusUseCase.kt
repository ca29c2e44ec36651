/*
 * Passes through the speech player's play-status producer, so callers can follow the state of
 * reading aloud.
 */
package com.gartevia.translatemaster.domain.usecase.speech

import com.gartevia.translatemaster.core.producer.MutableProducer
import com.gartevia.translatemaster.core.speech.SpeechPlayer
import com.gartevia.translatemaster.data.vo.SpeechPlayStatus
import javax.inject.Inject

/**
 * 获取朗读状态
 */
class GetSpeechStatusUseCase @Inject constructor(private val speechPlayer: SpeechPlayer) {
    /**
     * Calls getPlayStatus on every invoke and hands back its result unchanged.
     */
    operator fun invoke(): MutableProducer<SpeechPlayStatus> {
        return speechPlayer.getPlayStatus()
    }
}

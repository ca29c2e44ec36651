/*
 * Exposes the speech player's producer for the source that is currently playing, so callers can
 * read or observe which SpeechPlayingSource is being spoken.
 */
package com.gartevia.translatemaster.domain.usecase.speech

import com.gartevia.translatemaster.core.producer.MutableProducer
import com.gartevia.translatemaster.core.speech.SpeechPlayer
import com.gartevia.translatemaster.data.vo.SpeechPlayingSource
import javax.inject.Inject

/**
 * 获取播放类型
 */
class GetCurrentSpeechTypeUseCase @Inject constructor(private val speechPlayer: SpeechPlayer) {
    /**
     * The return type is a MutableProducer, so holders can also update it, not only read it.
     */
    operator fun invoke(): MutableProducer<SpeechPlayingSource> {
        return speechPlayer.currentPlayingType
    }
}

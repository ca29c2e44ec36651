/*
 * Gives read access to TranslateManager's Yandex result producer, the same producer that
 * UpdateYandexTranslateUseCase writes to; it starts no request itself.
 */
package com.gartevia.translatemaster.domain.usecase.translate

import com.gartevia.translatemaster.core.producer.MutableProducer
import com.gartevia.translatemaster.core.translate.TranslateManager
import com.gartevia.translatemaster.data.vo.TranslateResult
import javax.inject.Inject

class GetYandexTranslateUseCase @Inject constructor(private val translateManager: TranslateManager) {
    fun translate(): MutableProducer<TranslateResult> {
        return translateManager.yandexResult
    }
}

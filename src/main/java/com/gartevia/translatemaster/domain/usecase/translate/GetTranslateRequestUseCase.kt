/*
 * Returns TranslateManager's producer of the current translate request, whose value type allows
 * null when no request is set.
 */
package com.gartevia.translatemaster.domain.usecase.translate

import com.gartevia.translatemaster.core.producer.MutableProducer
import com.gartevia.translatemaster.core.translate.TranslateManager
import com.gartevia.translatemaster.data.vo.TranslateRequest
import javax.inject.Inject

class GetTranslateRequestUseCase @Inject constructor(private val translateManager: TranslateManager) {
    fun getTranslateRequest(): MutableProducer<TranslateRequest?> {
        return translateManager.translateRequestProducer
    }
}

/*
 * Gives read access to TranslateManager's DeepL result producer, the same producer that
 * UpdateDeepLTranslateUseCase writes to.
 */
package com.gartevia.translatemaster.domain.usecase.translate

import com.gartevia.translatemaster.core.producer.MutableProducer
import com.gartevia.translatemaster.core.translate.TranslateManager
import com.gartevia.translatemaster.data.vo.TranslateResult
import javax.inject.Inject

class GetDeepLTranslateUseCase @Inject constructor(private val translateManager: TranslateManager) {
    /**
     * Despite its name, this starts no request and only returns the producer.
     */
    fun translate(): MutableProducer<TranslateResult> {
        return translateManager.deepLResult
    }
}

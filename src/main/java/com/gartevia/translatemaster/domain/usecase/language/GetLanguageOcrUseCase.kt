/*
 * Forwards to LanguageManager and holds no state; without @Singleton, each injection gets a new
 * instance.
 */
package com.gartevia.translatemaster.domain.usecase.language

import com.gartevia.translatemaster.core.language.LanguageManager
import com.gartevia.translatemaster.core.producer.MutableProducer
import com.gartevia.translatemaster.data.vo.LanguageVO
import javax.inject.Inject

class GetLanguageOcrUseCase @Inject constructor(private val languageManager: LanguageManager) {
    /**
     * The live producer of the chosen OCR language, so callers see later changes too.
     */
    operator fun invoke(): MutableProducer<LanguageVO> {
        // The same producer that UpdateLanguageOcrUseCase changes through the manager.
        return languageManager.getCurrentOcrLanguage()
    }
}

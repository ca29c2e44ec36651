/*
 * Pushes a new TranslateResult into TranslateManager's DeepL producer, which
 * GetDeepLTranslateUseCase exposes to readers; it translates nothing itself.
 */
package com.gartevia.translatemaster.domain.usecase.translate

import com.gartevia.translatemaster.core.translate.TranslateManager
import com.gartevia.translatemaster.data.vo.TranslateResult
import javax.inject.Inject

class UpdateDeepLTranslateUseCase @Inject constructor(private val translateManager: TranslateManager) {
    fun update(translateResult: TranslateResult) {
        translateManager.deepLResult.update(translateResult)
    }
}

/*
 * Pushes a new TranslateResult into TranslateManager's Yandex producer, which
 * GetYandexTranslateUseCase exposes to readers; it translates nothing itself.
 */
package com.gartevia.translatemaster.domain.usecase.translate

import com.gartevia.translatemaster.core.translate.TranslateManager
import com.gartevia.translatemaster.data.vo.TranslateResult
import javax.inject.Inject

class UpdateYandexTranslateUseCase @Inject constructor(private val translateManager: TranslateManager) {
    fun update(translateResult: TranslateResult) {
        translateManager.yandexResult.update(translateResult)
    }
}

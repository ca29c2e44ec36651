/*
 * Passes a translate request, possibly null, to TranslateManager.updateTranslateRequest; this
 * class adds no checks, so null handling is up to the manager.
 */
package com.gartevia.translatemaster.domain.usecase.translate

import com.gartevia.translatemaster.core.translate.TranslateManager
import com.gartevia.translatemaster.data.vo.TranslateRequest
import javax.inject.Inject

class UpdateTranslateRequestUseCase @Inject constructor(private val translateManager: TranslateManager) {
    fun updateTranslateRequest(translateRequest: TranslateRequest?) {
        translateManager.updateTranslateRequest(translateRequest)
    }
}

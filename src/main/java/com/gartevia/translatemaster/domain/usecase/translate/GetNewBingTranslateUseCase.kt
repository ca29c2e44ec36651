/*
 * Forwards the text and the target language to BingTranslateManager and returns its suspended
 * result, which may be null.
 */
package com.gartevia.translatemaster.domain.usecase.translate

import com.gartevia.translatemaster.core.translate.BingTranslateManager
import javax.inject.Inject

class GetNewBingTranslateUseCase @Inject constructor(private val bingTranslateManager: BingTranslateManager) {
    suspend fun translate(text: String, to: String): String? {
        return bingTranslateManager.translate(text, to)
    }
}

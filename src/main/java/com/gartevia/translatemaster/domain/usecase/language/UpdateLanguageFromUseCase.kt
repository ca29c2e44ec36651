/*
 * The source language goes to the same LanguageManager whose producer GetLanguageFromUseCase
 * returns, so that producer's observers see it.
 */
package com.gartevia.translatemaster.domain.usecase.language

import com.gartevia.translatemaster.core.language.LanguageManager
import com.gartevia.translatemaster.data.vo.LanguageVO
import javax.inject.Inject

class UpdateLanguageFromUseCase @Inject constructor(private val languageManager: LanguageManager) {
    /**
     * Saves the source language and tells the producer's observers.
     */
    operator fun invoke(languageVO: LanguageVO) {
        languageManager.updateFromLanguage(languageVO)
    }
}

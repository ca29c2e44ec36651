/*
 * Holds the state for a language picker: the list of choices, which side is being picked, and the
 * current source, target and OCR languages. The three languages start from LocalConfig. init then
 * sets the list and starts one coroutine that keeps the matching language in sync with its use
 * case's flow. Choices are written back through the update use cases.
 */
package com.gartevia.translatemaster.presentation.language

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.gartevia.translatemaster.core.config.LocalConfig
import com.gartevia.translatemaster.core.constant.LanguageConstant
import com.gartevia.translatemaster.data.vo.LanguageVO
import com.gartevia.translatemaster.domain.usecase.language.GetLanguageFromUseCase
import com.gartevia.translatemaster.domain.usecase.language.GetLanguageOcrUseCase
import com.gartevia.translatemaster.domain.usecase.language.GetLanguageToUseCase
import com.gartevia.translatemaster.domain.usecase.language.UpdateLanguageFromUseCase
import com.gartevia.translatemaster.domain.usecase.language.UpdateLanguageOcrUseCase
import com.gartevia.translatemaster.domain.usecase.language.UpdateLanguageToUseCase
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

@HiltViewModel
class LanguageViewModel @Inject constructor(
    private val localConfig: LocalConfig,
    internal val getLanguageFromUseCase: GetLanguageFromUseCase,
    internal val getLanguageToUseCase: GetLanguageToUseCase,
    internal val getLanguageOcrUseCase: GetLanguageOcrUseCase,
    private val updateLanguageFromUseCase: UpdateLanguageFromUseCase,
    private val updateLanguageToUseCase: UpdateLanguageToUseCase,
    private val updateLanguageOcrUseCase: UpdateLanguageOcrUseCase
): ViewModel() {

    /**
     * Starts as the Google language list. init only replaces it when isOcr is true and never sets
     * it back.
     */
    var languageList by mutableStateOf(LanguageConstant.googleLanguage)

    /**
     * Set by init, and true means the source side is being picked. Nothing in this class reads it.
     */
    var from by mutableStateOf(true)
    /**
     * Seeded from LocalConfig so a value shows before any flow emits.
     */
    var languageFrom by mutableStateOf(localConfig.languageFrom)
    var languageTo by mutableStateOf(localConfig.languageTo)
    var languageOcr by mutableStateOf(localConfig.ocrLanguage)

    fun init(isFrom: Boolean, isOcr: Boolean) {
        from = isFrom
        // The OCR language is picked from the languages text recognition knows.
        if (isOcr) languageList = LanguageConstant.ocrLanguage
        // isOcr is checked before isFrom, so isOcr=true with isFrom=false still collects the OCR
        // language. The collection runs until viewModelScope is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch(Dispatchers.IO) {
            if (isOcr){
                // collectLatest cancels the handling of an older value as soon as a newer one
                // arrives.
                getLanguageOcrUseCase().toFlow(true).collectLatest {
                    languageOcr = it
                }
            } else {
                if (isFrom) {
                    getLanguageFromUseCase().toFlow(true).collectLatest {
                        languageFrom = it
                    }
                } else {
                    getLanguageToUseCase().toFlow(true).collectLatest {
                        languageTo = it
                    }
                }
            }
        }
    }

    /**
     * Does not assign languageFrom. That state only changes when the flow collected in init emits.
     */
    fun updateLanguageFrom(languageVO: LanguageVO){
        updateLanguageFromUseCase(languageVO)
    }

    fun updateLanguageTo(languageVO: LanguageVO){
        updateLanguageToUseCase(languageVO)
    }

    fun updateLanguageOcr(languageVO: LanguageVO){
        updateLanguageOcrUseCase(languageVO)
    }

}

/*
 * Keeps the chosen source, target and OCR languages as observable producers backed by LocalConfig.
 * Construction loads the saved values into the three producers. Each update method writes to
 * LocalConfig and then pushes the value, which notifies observers synchronously. The getCurrent
 * methods hand out the producers themselves, so callers can either observe them or read their
 * current value.
 */
package com.gartevia.translatemaster.core.language

import android.content.Context
import com.gartevia.translatemaster.core.config.LocalConfig
import com.gartevia.translatemaster.core.producer.MutableProducer
import com.gartevia.translatemaster.data.vo.LanguageVO
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LanguageManager @Inject constructor(
    private val localConfig: LocalConfig,
    @ApplicationContext context: Context
) {
    /**
     * Declared var, so replacing a producer would leave existing observers on the old instance.
     */
    var fromLanguage = MutableProducer<LanguageVO>()

    var toLanguage = MutableProducer<LanguageVO>()

    var ocrLanguage = MutableProducer<LanguageVO>()

    // The singleton loads the saved choices when it is made, before any reader gets it.
    init { init() }

    /**
     * Loads the saved choices; the init block runs it when the singleton is made.
     */
    fun init() {
        fromLanguage.update(localConfig.languageFrom)
        toLanguage.update(localConfig.languageTo)
        ocrLanguage.update(localConfig.ocrLanguage)
    }

    fun updateFromLanguage(languageVO: LanguageVO) {
        // Saving before notifying means an observer that reads LocalConfig from its callback
        // already sees the new choice.
        localConfig.setLanguageFrom(languageVO)
        fromLanguage.update(languageVO)
    }

    fun updateToLanguage(languageVO: LanguageVO) {
        localConfig.setLanguageTo(languageVO)
        toLanguage.update(languageVO)
    }

    fun updateOcrLanguage(languageVO: LanguageVO) {
        localConfig.setOcrLanguage(languageVO)
        ocrLanguage.update(languageVO)
    }

    /**
     * Returns the shared instance each call, so every caller observes the same stream.
     */
    fun getCurrentFromLanguage(): MutableProducer<LanguageVO> {
        return fromLanguage
    }

    fun getCurrentToLanguage(): MutableProducer<LanguageVO> {
        return toLanguage
    }

    fun getCurrentOcrLanguage(): MutableProducer<LanguageVO> {
        return ocrLanguage
    }

}

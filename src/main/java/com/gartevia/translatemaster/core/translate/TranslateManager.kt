/*
 * A singleton shared by everyone who injects it. The request goes in through
 * updateTranslateRequest, while callers write and read the two result producers directly.
 */
package com.gartevia.translatemaster.core.translate

import com.gartevia.translatemaster.core.producer.MutableProducer
import com.gartevia.translatemaster.data.vo.TranslateRequest
import com.gartevia.translatemaster.data.vo.TranslateResult
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Holds the current translate request, which MainViewModel routes to the DeepL and Yandex pages,
 * and the results read back from those pages.
 */
@Singleton
class TranslateManager @Inject constructor() {

    /**
     * A null value means no request; MainViewModel then drops the page requests.
     */
    val translateRequestProducer = MutableProducer<TranslateRequest?>()

    val deepLResult = MutableProducer<TranslateResult>()

    val yandexResult = MutableProducer<TranslateResult>()

    /**
     * Logs each request, then publishes it; null stands for no request.
     */
    fun updateTranslateRequest(translateRequest: TranslateRequest?) {
        Timber.d("translateRequest = $translateRequest")
        translateRequestProducer.update(translateRequest)
    }
}

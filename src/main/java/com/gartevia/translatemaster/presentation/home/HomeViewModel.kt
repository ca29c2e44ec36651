/*
 * Holds the home screen state as Compose snapshot state: the typed text cut to a character limit,
 * the source and target languages, the billing status and whether the input box shows. init
 * launches IO coroutines that keep the languages and billing status in step with their use-case
 * flows, and recomputes the limit whenever the billing status changes. switchLanguage does not
 * assign the language fields itself; they change only once those flows emit, which needs init to
 * have run. init also requests result ads and adds to an open counter. Interstitial ads are
 * fetched only when the local config allows it under the remote config.
 */
package com.gartevia.translatemaster.presentation.home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gartevia.translatemaster.core.cache.KeywordCache
import com.gartevia.translatemaster.core.config.LocalConfig
import com.gartevia.translatemaster.core.config.RemoteConfig
import com.gartevia.translatemaster.data.vo.LanguageVO
import com.gartevia.translatemaster.data.vo.billing.BillingStatus
import com.gartevia.translatemaster.domain.usecase.ads.FetchInterstitialAdsUseCase
import com.gartevia.translatemaster.domain.usecase.ads.FetchResultAdsUseCase
import com.gartevia.translatemaster.domain.usecase.billing.GetBillingStatusUseCase
import com.gartevia.translatemaster.domain.usecase.language.GetLanguageFromUseCase
import com.gartevia.translatemaster.domain.usecase.language.GetLanguageToUseCase
import com.gartevia.translatemaster.domain.usecase.language.UpdateLanguageFromUseCase
import com.gartevia.translatemaster.domain.usecase.language.UpdateLanguageToUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val keywordCache: KeywordCache,
    private val localConfig: LocalConfig,
    private val remoteConfig: RemoteConfig,
    private val getLanguageFromUseCase: GetLanguageFromUseCase,
    private val getLanguageToUseCase: GetLanguageToUseCase,
    private val updateLanguageFromUseCase: UpdateLanguageFromUseCase,
    private val updateLanguageToUseCase: UpdateLanguageToUseCase,
    private val fetchResultAdsUseCase: FetchResultAdsUseCase,
    private val fetchInterstitialAdsUseCase: FetchInterstitialAdsUseCase,
    private val getBillingStatusUseCase: GetBillingStatusUseCase
) : ViewModel() {

    /**
     * Set to true by init and never reset in this class.
     */
    var inited: Boolean = false

    var keyword: TextFieldValue by mutableStateOf(TextFieldValue(""))
        private set

    /**
     * Starts from the stored local config so the screen has a value before the flows in init emit.
     */
    var languageFrom: LanguageVO by mutableStateOf(localConfig.languageFrom)

    var languageTo: LanguageVO by mutableStateOf(localConfig.languageTo)

    var billingStatus: BillingStatus by mutableStateOf(localConfig.billingStatus)

    // Pro users may enter more characters
    var wordLimit by mutableStateOf(if (localConfig.billingStatus.isPro())WORD_LIMIT_PRO else WORD_LIMIT)

    var showInput: Boolean by mutableStateOf(false)
        private set

    fun updateKeyword(keyword: TextFieldValue) {
        var k = keyword

        // Keeps only the first wordLimit characters, so with the limit at 500 a 620-character
        // paste is cut to 500.
        if (k.text.length > wordLimit) {
            k=TextFieldValue(k.text.substring(0, wordLimit))
        }

        this.keyword = k
    }

    fun clearKeyword() {
        keyword = TextFieldValue("")
    }

    fun showInputBox() {
        showInput = true
    }

    fun hideInputBox() {
        // Hiding the box also clears the typed text.
        showInput = false
        keyword = TextFieldValue("")
    }

    fun init() {
        inited = true

        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest keeps this coroutine running for the life of viewModelScope, so each
            // stored change reaches languageFrom.
            getLanguageFromUseCase().toFlow(true).collectLatest {
                languageFrom = it
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            getBillingStatusUseCase().toFlow(true).collectLatest {
                billingStatus = it
                // The limit follows the status: a pro status gives 1000, any other gives 500.
                wordLimit = if (billingStatus.isPro())WORD_LIMIT_PRO else WORD_LIMIT
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            getLanguageToUseCase().toFlow(true).collectLatest {
                languageTo = it
            }
        }

        loadResultAds()

        viewModelScope.launch(Dispatchers.IO) {
            localConfig.addOpenCount()
        }
    }

    fun switchLanguage() {
        // Both values are read before either update, so the swap is built from the original pair.
        val from = languageFrom
        val to = languageTo

        updateLanguageFromUseCase(to)
        updateLanguageToUseCase(from)
    }

    fun save(id: String, keyword: String) {
        keywordCache.put(id, keyword)
    }

    private fun loadResultAds() {
        fetchResultAdsUseCase()
    }

    fun loadInterstitialAds() {
        // The interstitial fetch happens only when the local config allows it under the remote
        // config.
        if (localConfig.shouldShowAds(remoteConfig)) {
            fetchInterstitialAdsUseCase()
        }
    }

    companion object {
        const val WORD_LIMIT = 500
        const val WORD_LIMIT_PRO = 1000
    }
}

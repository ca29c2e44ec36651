/*
 * Holds the state of a translation result screen, where one cached source text is shown as
 * translated by Google, DeepL, Bing and Yandex, and handles speech, copying, sharing and ads.
 * Calling init with a cache key starts coroutines that mirror ads, billing, speech and language
 * flows into Compose state, along with the DeepL and Yandex results. It then runs on-device
 * language detection on the cached text and either publishes a translate request or, when the
 * detected language already equals the target, fills every result with the source text. Google and
 * Bing results are fetched on demand with googleTranslate and bingTranslate, not through that
 * request.
 */
package com.gartevia.translatemaster.presentation.result

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.nativead.NativeAd
import com.google.mlkit.nl.languageid.LanguageIdentification
import com.gartevia.translatemaster.R
import com.gartevia.translatemaster.core.analytics.Analytics
import com.gartevia.translatemaster.core.cache.KeywordCache
import com.gartevia.translatemaster.core.config.LocalConfig
import com.gartevia.translatemaster.core.config.RemoteConfig
import com.gartevia.translatemaster.core.constant.LanguageConstant
import com.gartevia.translatemaster.data.vo.LanguageVO
import com.gartevia.translatemaster.data.vo.SpeechPlayStatus
import com.gartevia.translatemaster.data.vo.SpeechPlayingSource
import com.gartevia.translatemaster.data.vo.TranslateRequest
import com.gartevia.translatemaster.data.vo.TranslateResult
import com.gartevia.translatemaster.data.vo.billing.BillingStatus
import com.gartevia.translatemaster.domain.usecase.UpdateShowRateUsStatusUseCase
import com.gartevia.translatemaster.domain.usecase.ads.FetchResultAdsUseCase
import com.gartevia.translatemaster.domain.usecase.ads.GetInterstitialAdsUseCase
import com.gartevia.translatemaster.domain.usecase.ads.GetResultAdsUseCase
import com.gartevia.translatemaster.domain.usecase.billing.GetBillingStatusUseCase
import com.gartevia.translatemaster.domain.usecase.language.GetLanguageFromUseCase
import com.gartevia.translatemaster.domain.usecase.language.GetLanguageToUseCase
import com.gartevia.translatemaster.domain.usecase.speech.GetCurrentSpeechTypeUseCase
import com.gartevia.translatemaster.domain.usecase.speech.GetSpeechStatusUseCase
import com.gartevia.translatemaster.domain.usecase.speech.ReleaseSpeechUseCase
import com.gartevia.translatemaster.domain.usecase.speech.StartSpeechUseCase
import com.gartevia.translatemaster.domain.usecase.translate.GetDeepLTranslateUseCase
import com.gartevia.translatemaster.domain.usecase.translate.GetGoogleTranslateUseCase
import com.gartevia.translatemaster.domain.usecase.translate.GetNewBingTranslateUseCase
import com.gartevia.translatemaster.domain.usecase.translate.GetYandexTranslateUseCase
import com.gartevia.translatemaster.domain.usecase.translate.UpdateTranslateRequestUseCase
import com.gartevia.translatemaster.domain.usecase.voice.GetVoiceByLanguageUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

@HiltViewModel
class ResultViewModel @Inject constructor(
    private val remoteConfig: RemoteConfig,
    val keywordCache: KeywordCache,
    private val getGoogleTranslateUseCase: GetGoogleTranslateUseCase,
    private val getCurrentSpeechTypeUseCase: GetCurrentSpeechTypeUseCase,
    private val getSpeechStatusUseCase: GetSpeechStatusUseCase,
    private val startSpeechUseCase: StartSpeechUseCase,
    private val releaseSpeechUseCase: ReleaseSpeechUseCase,
    private val getVoiceByLanguageUseCase: GetVoiceByLanguageUseCase,
    private val getLanguageFromUseCase: GetLanguageFromUseCase,
    private val getLanguageToUseCase: GetLanguageToUseCase,
    private val localConfig: LocalConfig,
    private val fetchResultAdsUseCase: FetchResultAdsUseCase,
    private val getResultAdsUseCase: GetResultAdsUseCase,
    private val getBillingStatusUseCase: GetBillingStatusUseCase,
    private val getInterstitialAdsUseCase: GetInterstitialAdsUseCase,
    private val updateTranslateRequestUseCase: UpdateTranslateRequestUseCase,
    private val getDeepLTranslateUseCase: GetDeepLTranslateUseCase,
    private val getYandexTranslateUseCase: GetYandexTranslateUseCase,
    private val getNewBingTranslateUseCase: GetNewBingTranslateUseCase,
    private val updateShowRateUsStatusUseCase: UpdateShowRateUsStatusUseCase
) : ViewModel() {
    /**
     * Set by init and not reset anywhere in this class, so callers can check it to avoid starting
     * the collectors twice.
     */
    var inited = false
    /**
     * Key into keywordCache for the source text; get gives the plain text used for detection and
     * display, getEncode gives the form sent in a translate request.
     */
    var id by mutableStateOf("")
    var googleResult by mutableStateOf("")
    var newBingResult by mutableStateOf("")
    var deepLResult by mutableStateOf<TranslateResult?>(null)
    var yandexResult by mutableStateOf<TranslateResult?>(null)
    var speechPlayStatus by mutableStateOf(SpeechPlayStatus.IDLE)
    var currentPlayType by mutableStateOf(SpeechPlayingSource.NONE)
    /**
     * Every loading flag starts true, so each provider shows as loading until a result, or the
     * same-language shortcut in init, clears it.
     */
    var googleLoading by mutableStateOf(true)
    var deepLLoading by mutableStateOf(true)
    var bingLoading by mutableStateOf(true)
    var yandexLoading by mutableStateOf(true)
    var googleError by mutableStateOf(false)
    var bingError by mutableStateOf(false)
    /**
     * The from/to not-supported flags are copied from each DeepL or Yandex emission; Bing's pair
     * is declared here but never assigned in this class.
     */
    var bingFromNotSupported by mutableStateOf(false)
    var deepLFromNotSupported by mutableStateOf(false)
    var yandexFromNotSupported by mutableStateOf(false)
    var bingToNotSupported by mutableStateOf(false)
    var deepLToNotSupported by mutableStateOf(false)
    var yandexToNotSupported by mutableStateOf(false)
    /**
     * Seeded from the stored selection so there is a value before the language flows in init emit
     * their first item.
     */
    var languageFrom by mutableStateOf(localConfig.languageFrom)
    var languageTo by mutableStateOf(localConfig.languageTo)
    var detectedLanguage by mutableStateOf<LanguageVO?>(null)
    var resultAd by mutableStateOf<NativeAd?>(null)
    var billingStatus by mutableStateOf(localConfig.billingStatus)

    /**
     * Each collector runs on Dispatchers.IO inside viewModelScope, so it stops when the ViewModel
     * is cleared.
     */
    fun init(id: String) {
        inited = true
        this.id = id

        viewModelScope.launch(Dispatchers.IO) {
            getResultAdsUseCase().toFlow(true).collectLatest {
                resultAd = it
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            getBillingStatusUseCase().toFlow(true).collectLatest {
                billingStatus = it
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            getCurrentSpeechTypeUseCase().toFlow(true).collectLatest {
                currentPlayType = it
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            getSpeechStatusUseCase().toFlow(true).collectLatest {
                speechPlayStatus = it
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            getLanguageFromUseCase().toFlow(true).collectLatest {
                languageFrom = it
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            getLanguageToUseCase().toFlow(true).collectLatest {
                languageTo = it
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            // A null emission clears loading and all flags; loading stays true only while the
            // emitted result has error set.
            getDeepLTranslateUseCase.translate().toFlow(false).collectLatest { result ->
                deepLLoading = result?.error == true
                deepLFromNotSupported = result?.fromNotSupported == true
                deepLToNotSupported = result?.toNotSupported == true
                deepLResult = result
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            getYandexTranslateUseCase.translate().toFlow(false).collectLatest { result ->
                yandexLoading = result?.error == true
                yandexFromNotSupported = result?.fromNotSupported == true
                yandexToNotSupported = result?.toNotSupported == true
                yandexResult = result
            }
        }
        // Detection reads languageFrom and languageTo as they are at callback time, which may
        // already reflect values from the collectors above.
        val languageIdentifier = LanguageIdentification.getClient()
        languageIdentifier.identifyLanguage(keywordCache.get(id))
            .addOnSuccessListener { languageCode ->
                // Language detection successful
                Timber.d("Detected language code = $languageCode")
                // ML Kit returns "und" when it cannot decide; that value, or a code missing from
                // googleLanguage, falls back to the selected source language.
                detectedLanguage = if (languageCode != "und") {
                    LanguageConstant.googleLanguage.find { it.code == languageCode }
                        ?: languageFrom
                } else {
                    languageFrom
                }
                // Example: source text detected as "en" with target "en" skips translation; the
                // text itself becomes every provider's result and all four loading flags are
                // cleared, so no request is issued.
                if (detectedLanguage?.code == languageTo.code) {
                    googleResult = keywordCache.get(id)
                    newBingResult = keywordCache.get(id)
                    deepLResult = TranslateResult(keywordCache.get(id), error = false)
                    yandexResult = TranslateResult(keywordCache.get(id), error = false)
                    googleLoading = false
                    bingLoading = false
                    deepLLoading = false
                    yandexLoading = false
                } else {
                    // Publishing the request is what the DeepL and Yandex flows collected above
                    // respond to; the source code prefers the detected language over the user's
                    // choice.
                    updateTranslateRequestUseCase.updateTranslateRequest(
                        TranslateRequest(
                            detectedLanguage?.code ?: languageFrom.code,
                            languageTo.code,
                            keywordCache.getEncode(id)
                        )
                    )
                }
            }
            .addOnFailureListener { _ ->
                // Detection failed: fall back to the selected source language.
                detectedLanguage = languageFrom
                // On failure the request uses the selected source language directly, with the same
                // target and encoded text as the success path.
                updateTranslateRequestUseCase.updateTranslateRequest(
                    TranslateRequest(
                        languageFrom.code,
                        languageTo.code,
                        keywordCache.getEncode(id)
                    )
                )
            }
            // One detection per client, so the client is closed once it is done.
            .addOnCompleteListener { languageIdentifier.close() }
    }

    fun showRateUs() {
        updateShowRateUsStatusUseCase.invoke(true)
    }

    /**
     * Decision is delegated entirely to localConfig, combined with the remote settings.
     */
    fun shouldShowRateUs() = localConfig.shouldShowRateUs(remoteConfig)

    fun speech(
        context: Context,
        language: String,
        content: String,
        type: SpeechPlayingSource
    ) {
        // Voice lookup runs off the main thread; only the toast switches to Main, since Toast must
        // be shown from the UI thread.
        viewModelScope.launch(Dispatchers.IO) {
            val preferMale = localConfig.getVoiceIsMale()
            val voices = getVoiceByLanguageUseCase(language)
            // Picks the first voice whose gender string matches the stored preference exactly
            // ("Male" or "Female"); otherwise the first voice of any gender is used.
            val preferredVoice = voices.filter {
                if (preferMale) {
                    it.gender == "Male"
                } else {
                    it.gender == "Female"
                }
            }
                .firstOrNull()
            val shortName = preferredVoice?.shortName ?: voices.firstOrNull()?.shortName
            // No voices, or a voice with an empty shortName, ends here with a hint instead of
            // starting speech.
            if (shortName.isNullOrEmpty()) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, R.string.result_speech_not_supported_hint, Toast.LENGTH_SHORT)
                        .show()
                }
                return@launch
            }
            startSpeechUseCase(content, shortName, type)
        }
    }

    /**
     * Sets loading, waits for the call, then marks an error when the result is null or empty,
     * since null is turned into "".
     */
    fun googleTranslate(keyword: String) {
        viewModelScope.launch(Dispatchers.IO) {
            googleLoading = true
            googleResult =
                getGoogleTranslateUseCase.translate(keyword, true, languageTo.code) ?: ""
            googleLoading = false
            googleError = !googleResult.isNotEmpty()
        }
    }

    /**
     * Same sequence as googleTranslate: a null answer becomes "" and sets bingError.
     */
    fun bingTranslate(keyword: String) {
        viewModelScope.launch(Dispatchers.IO) {
            bingLoading = true
            newBingResult = getNewBingTranslateUseCase.translate(keyword, languageTo.code) ?: ""
            bingLoading = false
            bingError = !newBingResult.isNotEmpty()
        }
    }

    /**
     * The clip carries the fixed label "translation"; the toast confirms the copy.
     */
    fun copy(context: Context, content: String) {
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("translation", content)
        clipboardManager.setPrimaryClip(clipData)
        Toast.makeText(context, R.string.result_copy_hint, Toast.LENGTH_SHORT).show()
    }

    fun releaseSpeech() {
        releaseSpeechUseCase.invoke()
    }

    fun loadResultAds() {
        fetchResultAdsUseCase.invoke()
    }

    fun getInterstitialAds() = getInterstitialAdsUseCase.invoke()

    fun addTranslateCount() = localConfig.addTranslateCount()

    fun shouldShowAds() = localConfig.shouldShowAds(remoteConfig)

    /**
     * Passing null clears the pending request that init published.
     */
    fun clearTranslateRequest() {
        updateTranslateRequestUseCase.updateTranslateRequest(null)
    }

    /**
     * Swaps the chosen alternative with the current DeepL text in place, keeping the list order.
     * Example: content "A", alternatives ["B","C"], alter "C" gives content "C", alternatives
     * ["B","A"]. An alter not in the list leaves the result unchanged.
     */
    fun switchDeepLAlter(alter: String) {
        deepLResult?.let {
            val index = it.alternatives.indexOf(alter)
            if (index == -1) {
                return@let
            } else {
                val newAlters = it.alternatives.toMutableList()
                newAlters.removeAt(index)
                newAlters.add(index, it.content)
                deepLResult = TranslateResult(alter, newAlters, false)
            }
        }
    }

    /**
     * Builds plain text with the original first, then a section for each non-empty result in the
     * order Google, DeepL, Bing, Yandex, and opens the system share chooser.
     */
    fun share(context: Context) {
        Analytics.logShareResult()

        var content = "Original:\n${keywordCache.get(id)}\n\n"
        content += if (googleResult.isEmpty()) {
            ""
        } else {
            "Google: \n${googleResult} \n\n"
        }
        // DeepL alternatives, when present, follow its main text one per line; with none, only a
        // line break is added.
        val deeplAlters = if (deepLResult?.alternatives.isNullOrEmpty()) {
            "\n"
        } else {
            "\n${deepLResult?.alternatives?.joinToString("\n") { it }}\n"
        }
        content += if (deepLResult?.content.isNullOrEmpty()) {
            ""
        } else {
            "DeepL: \n${deepLResult?.content}$deeplAlters\n"
        }
        content += if (newBingResult.isEmpty()) {
            ""
        } else {
            "Bing: \n${newBingResult} \n\n"
        }
        // Yandex is the last section, so it gets no trailing blank lines.
        content += if (yandexResult?.content.isNullOrEmpty()) {
            ""
        } else {
            "Yandex: \n${yandexResult?.content}"
        }


        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.setType("text/plain")
        shareIntent.putExtra(Intent.EXTRA_TEXT, content)
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share")
        context.startActivity(Intent.createChooser(shareIntent, "Share"))
    }
}

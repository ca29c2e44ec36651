/*
 * Runs the main screen's background work: app setup, seeding the voice list, splash ad helpers, a
 * rate-us prompt, and routing each stored translate request to its engines. init starts coroutines
 * in viewModelScope that collect stored state. The translate collector publishes each request
 * through Compose state fields. For an engine that lacks either language, it instead writes a
 * not-supported result straight to that engine's update use case. The UI is expected to load pages
 * for the published requests in WebViews and then call fetchDeepLResult or fetchYandexResult.
 * These poll the page HTML every 500 ms, parse it with Jsoup and pass the outcome to the matching
 * update use case.
 */
package com.gartevia.translatemaster.presentation

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.play.core.review.ReviewManagerFactory
import com.gartevia.translatemaster.core.analytics.Analytics
import com.gartevia.translatemaster.core.config.LocalConfig
import com.gartevia.translatemaster.core.constant.LanguageConstant
import com.gartevia.translatemaster.data.vo.TranslateRequest
import com.gartevia.translatemaster.data.vo.TranslateResult
import com.gartevia.translatemaster.data.vo.Voice
import com.gartevia.translatemaster.data.vo.WebTranslateResult
import com.gartevia.translatemaster.domain.usecase.GetShowRateUsStatusUseCase
import com.gartevia.translatemaster.domain.usecase.InitAppUseCase
import com.gartevia.translatemaster.domain.usecase.UpdateShowRateUsStatusUseCase
import com.gartevia.translatemaster.domain.usecase.ads.FetchSplashAdUseCase
import com.gartevia.translatemaster.domain.usecase.ads.GetSplashAdsUseCase
import com.gartevia.translatemaster.domain.usecase.ads.UpdateLastSplashShowTimeUseCase
import com.gartevia.translatemaster.domain.usecase.translate.GetTranslateRequestUseCase
import com.gartevia.translatemaster.domain.usecase.translate.UpdateDeepLTranslateUseCase
import com.gartevia.translatemaster.domain.usecase.translate.UpdateYandexTranslateUseCase
import com.gartevia.translatemaster.domain.usecase.voice.FetchVoiceUseCase
import com.gartevia.translatemaster.domain.usecase.voice.GetVoiceUseCase
import com.gartevia.translatemaster.domain.usecase.voice.UpdateVoiceUseCase
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.jsoup.Jsoup
import timber.log.Timber

@HiltViewModel
class MainViewModel @Inject constructor(
    private val localConfig: LocalConfig,
    private val initAppUseCase: InitAppUseCase,
    private val getSplashAdsUseCase: GetSplashAdsUseCase,
    private val fetchSplashAdUseCase: FetchSplashAdUseCase,
    private val updateLastSplashShowTimeUseCase: UpdateLastSplashShowTimeUseCase,
    private val fetchVoiceUseCase: FetchVoiceUseCase,
    private val getVoiceUseCase: GetVoiceUseCase,
    private val updateVoiceUseCase: UpdateVoiceUseCase,
    private val getTranslateRequestUseCase: GetTranslateRequestUseCase,
    private val updateDeepLTranslateUseCase: UpdateDeepLTranslateUseCase,
    private val updateYandexTranslateUseCase: UpdateYandexTranslateUseCase,
    private val getShowRateUsStatusUseCase: GetShowRateUsStatusUseCase,
    private val updateShowRateUsStatusUseCase: UpdateShowRateUsStatusUseCase,
) :
    ViewModel() {
    var bingRequest by mutableStateOf<TranslateRequest?>(null)
    /**
     * Set only when both the source and target codes appear in the DeepL language list, and
     * cleared when the stored request is null. An unsupported pair leaves the previous value in
     * place.
     */
    var deepLRequest by mutableStateOf<TranslateRequest?>(null)
    /**
     * Same rule as deepLRequest, checked against the Yandex language list.
     */
    var yandexRequest by mutableStateOf<TranslateRequest?>(null)

    /**
     * The activity is captured by the rate-us coroutine and stays referenced until that job is
     * cancelled or the ViewModel is cleared.
     */
    fun init(activity: Activity) {
        initAppUseCase.init()
        fetchVoice(activity)
        getTranslateRequest()
        monitorRateUsStatus(activity)
    }

    /**
     * Holds the current monitor so that a later init call can cancel it.
     */
    private var rateUsJob: Job? = null
    private fun monitorRateUsStatus(activity: Activity) {
        // A recreated activity replaces the monitor of the one before it, with its pending prompt.
        rateUsJob?.cancel()
        rateUsJob = viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels work for an earlier value when a new one arrives. The prompt
            // is launched in this monitor's scope, outside collectLatest, so a new emission does
            // not cancel a pending prompt.
            getShowRateUsStatusUseCase.invoke().toFlow(true).collectLatest { showRate ->
                if (showRate) {
                    // Waits 1.5 s and shows the review flow on the main thread. It then stores
                    // false, so the next emission is false and no further prompt follows until
                    // true is stored again.
                    launch(Dispatchers.IO) {
                        delay(1500)
                        withContext(Dispatchers.Main) {
                            showGoogleRateUs(activity)
                        }

                        updateShowRateUsStatusUseCase.invoke(false)
                    }
                }
            }
        }
    }

    /**
     * Stores the current wall-clock time in milliseconds as the last splash show time.
     */
    fun updateSplashShowTime() {
        updateLastSplashShowTimeUseCase.update(System.currentTimeMillis())
    }

    fun fetchAds() {
        fetchSplashAdUseCase.invoke()
    }

    /**
     * Returns whatever the use case holds, possibly null, and logs only whether it is null.
     */
    fun getSplashAd() = getSplashAdsUseCase.invoke().also {
        Timber.d("splash ad is null = ${it == null}")
    }

    /**
     * Seeds the stored voices from the bundled VoiceList.json asset, but only when the store is
     * empty. fetchVoiceUseCase is then called in every case. If Moshi parses the asset to null,
     * nothing is stored.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun fetchVoice(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            if (getVoiceUseCase.invoke().isEmpty()) {
                val jsonAdapter =
                    Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                        .adapter<List<Voice>>()

                // use closes the reader after the whole asset has been read into one string.
                val json = context.assets.open("VoiceList.json").bufferedReader().use { it.readText() }
                jsonAdapter.fromJson(json)?.let { updateVoiceUseCase.invoke(it) }
            }
            fetchVoiceUseCase.invoke()
        }
    }

    private fun getTranslateRequest() {
        viewModelScope.launch(Dispatchers.IO) {
            // For example, a pair whose target code is missing only from the DeepL list sets
            // yandexRequest. It also writes a DeepL result with notSupportFrom false and
            // notSupportTo true.
            getTranslateRequestUseCase.getTranslateRequest().toFlow(true).collectLatest {
                if (it == null) {
                    bingRequest = null
                    deepLRequest = null
                    yandexRequest = null
                } else {
                    val from = it.from
                    val to = it.to

                    val deepLSupportFrom = LanguageConstant.deepLLanguage.find { it.code == from } != null
                    val deepLSupportTo = LanguageConstant.deepLLanguage.find { it.code == to } != null
                    if (deepLSupportFrom && deepLSupportTo) {
                        deepLRequest = it
                    } else {
                        // The not-supported result carries empty content plus flags that tell
                        // which side is missing. deepLRequest itself is not changed here.
                        updateDeepLTranslateUseCase.update(
                            TranslateResult(
                                content = "",
                                useSourceLanguage = false,
                                notSupportFrom = !deepLSupportFrom,
                                notSupportTo = !deepLSupportTo
                            )
                        )
                    }

                    val yandexSupportFrom = LanguageConstant.yandexLanguage.find { it.code == from } != null
                    val yandexSupportTo = LanguageConstant.yandexLanguage.find { it.code == to } != null
                    if (yandexSupportFrom && yandexSupportTo) {
                        yandexRequest = it
                    } else {
                        updateYandexTranslateUseCase.update(
                            TranslateResult(
                                content = "",
                                useSourceLanguage = false,
                                notSupportFrom = !yandexSupportFrom,
                                notSupportTo = !yandexSupportTo
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Milliseconds waited so far by the current DeepL poll, reset by each fetchDeepLResult call.
     */
    private var deepLTime = 0
    private var deepLJob: Job? = null
    /**
     * The poll reads the page at 500, 1000 and so on up to 20000 ms of accumulated waiting, so it
     * makes at most 40 reads before giving up. The job ends by passing the outcome to
     * updateDeepLTranslateUseCase. Empty content sets useSourceLanguage to true.
     */
    fun fetchDeepLResult(webView: WebView) {
        // A new page replaces the poll of the one before it.
        deepLJob?.cancel()
        deepLTime = 0
        var translateResult = WebTranslateResult("")
        // viewModelScope runs on the main dispatcher, where WebView.evaluateJavascript must be
        // called.
        deepLJob = viewModelScope.launch {
            deepLTime += 500
            delay(500)
            var result = loadDeepLResult(webView)
            // Poll the page until a translation shows up or the timeout is reached
            while (true) {
                if (result.content.isNotEmpty()) {
                    translateResult = result
                    Timber.d("DeepL result = $translateResult")
                    break
                }

                Timber.d("Fetch DeepL result failed")
                if (deepLTime < TIMEOUT) {
                    deepLTime += 500
                    delay(500)
                    result = loadDeepLResult(webView)
                } else {
                    break
                }
            }
            updateDeepLTranslateUseCase.update(
                TranslateResult(
                    content = translateResult.content,
                    alternatives = translateResult.alternatives,
                    useSourceLanguage = translateResult.content.isEmpty()
                )
            )
        }
    }

    private var yandexTime = 0
    private var yandexJob: Job? = null
    /**
     * Uses the same polling scheme and 20000 ms limit as fetchDeepLResult, tracked in yandexTime
     * and yandexJob, and reports to updateYandexTranslateUseCase.
     */
    fun fetchYandexResult(webView: WebView) {
        yandexJob?.cancel()
        yandexTime = 0
        var translateResult = WebTranslateResult("")
        yandexJob = viewModelScope.launch {
            yandexTime += 500
            delay(500)
            var result = loadYandexResult(webView)
            // Poll the page until a translation shows up or the timeout is reached
            while (true) {
                if (result.content.isNotEmpty()) {
                    translateResult = result
                    Timber.d("Yandex result = $translateResult")
                    break
                }

                Timber.d("Fetch Yandex result failed")
                if (yandexTime < TIMEOUT) {
                    yandexTime += 500
                    delay(500)
                    result = loadYandexResult(webView)
                } else {
                    break
                }
            }
            updateYandexTranslateUseCase.update(
                TranslateResult(
                    content = translateResult.content,
                    alternatives = translateResult.alternatives,
                    useSourceLanguage = translateResult.content.isEmpty()
                )
            )
        }
    }

    /**
     * Suspends until the JavaScript callback delivers the page's body HTML, then resumes with the
     * parsed translation and alternatives.
     */
    private suspend fun loadDeepLResult(webView: WebView): WebTranslateResult = suspendCoroutine<WebTranslateResult> {
        webView.evaluateJavascript("(function(){return window.document.body.outerHTML})();") { source ->
            // Undo the JSON string escaping of the returned HTML before parsing
            val html =
                Jsoup.parse(source.replace("\\u003C", "<").replace("\\\"", "^^^").replace("\"", "")
                    .replace("^^^", "\"")
                )
            var translateResult = ""
            val elements = html.select("d-textarea")
            // The translation comes from the second d-textarea; with fewer than two, content stays
            // empty and the poll retries. Paragraph texts "Hi" and "there" give "Hi\nthere", with
            // no trailing newline.
            if (elements.size > 1) {
                val p = elements[1].select("p")
                p.forEachIndexed { index, element ->
                    val text = element.text()
                    translateResult += text

                    if (index < p.size - 1) {
                        translateResult += "\n"
                    }
                }
            }

            // Alternatives are the texts of the buttons inside any div whose class contains that
            // module prefix. The list is empty when none match.
            val alternativeElements =
                html.select("div[class*=\"TargetTextAlternatives-module--container--\"]").select("button")
            val alternatives = alternativeElements.map { it.text() }

            it.resume(WebTranslateResult(translateResult, alternatives))
        }
    }

    private suspend fun loadYandexResult(webView: WebView): WebTranslateResult = suspendCoroutine<WebTranslateResult> {
        webView.evaluateJavascript("(function(){return window.document.body.outerHTML})();") { source ->
            // Undo the JSON string escaping of the returned HTML before parsing
            val html =
                Jsoup.parse(source.replace("\\u003C", "<").replace("\\\"", "^^^").replace("\"", "")
                    .replace("^^^", "\"")
                )

            // Jsoup's text() on the selection joins the text of all matching spans with single
            // spaces.
            var translateResult = html.getElementsByClass("translation-container").select("span").text()
            // Replaces the literal two-character backslash-n sequence left over from the JSON
            // string with the platform line separator.
            System.getProperty("line.separator")?.let {
                translateResult = translateResult.replace("\\n", it)
            }
            it.resume(WebTranslateResult(translateResult))
        }
    }

    /**
     * Stores the width and the height as separate values in LocalConfig.
     */
    fun setScreenSize(size: IntSize) {
        localConfig.setScreenWidth(size.width)
        localConfig.setScreenHeight(size.height)
    }

    /**
     * Requests a review flow, then launches it and logs an analytics event once the request
     * succeeds.
     */
    private fun showGoogleRateUs(activity: Activity) {
        Timber.d("showGoogleRateUs")
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                manager.launchReviewFlow(activity, task.result)
                Analytics.logInAppReviewShow()
                Timber.d("task successful")
            } else {
                Timber.d("task failed")
            }
        }

        // These values are written as soon as the request is started, whether or not it later
        // succeeds.
        localConfig.setLastRateTime(System.currentTimeMillis())
        localConfig.setHadRating(true)
        localConfig.setLastRateTranslateCount(localConfig.getTranslateCount())
    }

    companion object {
        /**
         * In milliseconds, compared against the summed 500 ms delays of each poll.
         */
        const val TIMEOUT = 20000
    }
}

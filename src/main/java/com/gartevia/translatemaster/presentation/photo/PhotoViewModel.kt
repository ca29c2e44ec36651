/*
 * Runs photo translation: an image comes from the camera or from stored pictures, ML Kit reads its
 * text with a recognizer picked by the source language, and the kept lines are translated by four
 * engines. Google and Bing are called directly, while DeepL and Yandex results arrive through
 * flows that init starts, so init must run before a scan for those two to show anything. Every
 * result is split back into pieces and matched by index to filteredList, the shared list of kept
 * OCR lines, giving each piece that line's bounding box. Per-engine lists and statuses are Compose
 * state for the screen, and couldOcr limits free users to three scans.
 */
package com.gartevia.translatemaster.presentation.photo

import android.content.Context
import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import com.google.mlkit.vision.text.japanese.JapaneseTextRecognizerOptions
import com.google.mlkit.vision.text.korean.KoreanTextRecognizerOptions
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.gartevia.translatemaster.core.analytics.Analytics
import com.gartevia.translatemaster.core.cache.KeywordCache
import com.gartevia.translatemaster.core.config.LocalConfig
import com.gartevia.translatemaster.core.constant.Split
import com.gartevia.translatemaster.data.vo.Picto
import com.gartevia.translatemaster.data.vo.TextLine
import com.gartevia.translatemaster.data.vo.TranslateRequest
import com.gartevia.translatemaster.domain.common.data
import com.gartevia.translatemaster.domain.common.succeeded
import com.gartevia.translatemaster.domain.usecase.GetStorageImageUseCase
import com.gartevia.translatemaster.domain.usecase.IdentifyUseCase
import com.gartevia.translatemaster.domain.usecase.billing.GetBillingStatusUseCase
import com.gartevia.translatemaster.domain.usecase.language.GetLanguageOcrUseCase
import com.gartevia.translatemaster.domain.usecase.language.GetLanguageToUseCase
import com.gartevia.translatemaster.domain.usecase.translate.GetDeepLTranslateUseCase
import com.gartevia.translatemaster.domain.usecase.translate.GetGoogleTranslateUseCase
import com.gartevia.translatemaster.domain.usecase.translate.GetNewBingTranslateUseCase
import com.gartevia.translatemaster.domain.usecase.translate.GetYandexTranslateUseCase
import com.gartevia.translatemaster.domain.usecase.translate.UpdateTranslateRequestUseCase
import com.gartevia.translatemaster.ext.splitResult
import com.gartevia.translatemaster.widget.PhotoTranslateStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class PhotoViewModel @Inject constructor(
    private val localConfig: LocalConfig,
    private val getLanguageOcrUseCase: GetLanguageOcrUseCase,
    private val getLanguageToUseCase: GetLanguageToUseCase,
    private val getStorageImageUseCase: GetStorageImageUseCase,
    private val identifyUseCase: IdentifyUseCase,
    private val getGoogleTranslateUseCase: GetGoogleTranslateUseCase,
    private val updateTranslateRequestUseCase: UpdateTranslateRequestUseCase,
    private val getDeepLTranslateUseCase: GetDeepLTranslateUseCase,
    private val getYandexTranslateUseCase: GetYandexTranslateUseCase,
    private val keywordCache: KeywordCache,
    private val getBillingStatusUseCase: GetBillingStatusUseCase,
    private val getNewBingTranslateUseCase: GetNewBingTranslateUseCase,
): ViewModel() {

    /**
     * The image now on screen, set by a capture or a selection and cleared by clearSelection.
     */
    var uri : Uri? by mutableStateOf(null)
    /**
     * Each engine list holds translated pieces paired with OCR boxes; a line with no bounding box
     * is skipped, so an entry's position here can differ from its line's index in filteredList.
     */
    var googleTextLineList by mutableStateOf(listOf<TextLine>())
    var bingTextLineList by mutableStateOf(listOf<TextLine>())
    var deepLTextLineList by mutableStateOf(listOf<TextLine>())
    var yandexTextLineList by mutableStateOf(listOf<TextLine>())
    /**
     * Starts from the stored setting and is replaced by the flow collected in init.
     */
    var languageFrom by mutableStateOf(localConfig.ocrLanguage)
    var languageTo by mutableStateOf(localConfig.languageTo)
    var pictoList by mutableStateOf(listOf<Picto>())
    var googleStatus by mutableStateOf(PhotoTranslateStatus.IDLE)
    var deepLStatus by mutableStateOf(PhotoTranslateStatus.IDLE)
    var bingStatus by mutableStateOf(PhotoTranslateStatus.IDLE)
    var yandexStatus by mutableStateOf(PhotoTranslateStatus.IDLE)
    /**
     * OCR lines kept by identifyUseCase, the base every engine maps its pieces onto; it is plain
     * state written from IO coroutines, not Compose state.
     */
    private var filteredList: List<Text.Line> = listOf()
    private var billingStatus by mutableStateOf(localConfig.billingStatus)
    /**
     * Public flag the DeepL and Yandex collectors check; when false they drop results and leave
     * their status as it is. translate sets it back to true.
     */
    var receiveTranslateResult by mutableStateOf(true)
    /**
     * Set by init, which does not check it itself, so a second init call launches a second set of
     * collectors.
     */
    var inited = false
    var ocrHintShow by mutableStateOf(localConfig.getOcrHintShow())
    /**
     * One thread, so capture callbacks run one at a time; shut down in onCleared.
     */
    private val photoExecutor = Executors.newSingleThreadExecutor()

    /**
     * Starts five long-lived collectors on IO; collectLatest cancels a block still running when a
     * newer value arrives.
     */
    fun init() {
        viewModelScope.launch(Dispatchers.IO) {
            getBillingStatusUseCase().toFlow(true).collectLatest {
                billingStatus = it
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            getLanguageOcrUseCase().toFlow(true).collectLatest {
                languageFrom = it
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            getLanguageToUseCase().toFlow(true).collectLatest {
                languageTo = it
            }
        }
        inited = true

        viewModelScope.launch(Dispatchers.IO) {
            getDeepLTranslateUseCase.translate().toFlow(false).collectLatest { result ->
                if (!receiveTranslateResult) {
                    return@collectLatest
                }
                // A null or error result sets ERROR and keeps the previous DeepL lines.
                if (result != null && !result.error) {
                    Timber.d("deepl result = ${result.content}")
                    deepLStatus = PhotoTranslateStatus.SUCCESS
                    val textLines = ArrayList<TextLine>()
                    val list = result.content.split(Split.SPLIT_LINE_SHORTER)
                    filteredList.forEachIndexed { index, line ->
                        if (index < list.size) {
                            line.boundingBox?.let {
                                textLines.add(TextLine(list[index], it))
                            }
                        }
                    }
                    deepLTextLineList = textLines
                } else {
                    deepLStatus = PhotoTranslateStatus.ERROR
                }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            // Same mapping as DeepL, with its own status and list.
            getYandexTranslateUseCase.translate().toFlow(false).collectLatest { result ->
                if (!receiveTranslateResult) {
                    return@collectLatest
                }
                if (result != null && !result.error) {
                    Timber.d("yandex result = ${result.content}")
                    yandexStatus = PhotoTranslateStatus.SUCCESS
                    val textLines = ArrayList<TextLine>()
                    val list = result.content.split(Split.SPLIT_LINE_SHORTER)
                    filteredList.forEachIndexed { index, line ->
                        if (index < list.size) {
                            line.boundingBox?.let {
                                textLines.add(TextLine(list[index], it))
                            }
                        }
                    }
                    yandexTextLineList = textLines
                } else {
                    yandexStatus = PhotoTranslateStatus.ERROR
                }
            }
        }
    }

    /**
     * Runs on the main dispatcher; a failed or empty result leaves the previous pictoList in
     * place, so this never clears it.
     */
    fun loadPictoList() {
        viewModelScope.launch {
            getStorageImageUseCase().collectLatest {
                if (it.succeeded && !it.data.isNullOrEmpty()) {
                    pictoList = it.data!!
                }
            }
        }
    }

    /**
     * Newline-joined text of the kept lines; empty when no scan has kept any.
     */
    fun getOriginalText(): String {
        return if (filteredList.isEmpty()) {
            ""
        } else {
            filteredList.joinToString("\n") { it.text }
        }
    }

    /**
     * The default argument is this ViewModel's one photo executor, shut down when it is cleared.
     * onImageSaved runs on that executor, not on the main thread.
     */
    fun takePhoto(context: Context, imageCapture: ImageCapture, executor: Executor = photoExecutor) {
        // Photos are stored in the app's private files directory, made on first use.
        val photoDir = File(context.filesDir, "photo")
        if (!photoDir.exists()) {
            photoDir.mkdirs()
        }
        // Named by current time in milliseconds, so each capture gets a new file.
        val photoFile = File(photoDir, "${System.currentTimeMillis()}.jpg")
        val outputFileOptions = ImageCapture.OutputFileOptions.Builder(
            photoFile
        ).build()
        imageCapture.takePicture(outputFileOptions, executor, object
            : ImageCapture.OnImageSavedCallback {
            // Only logged: uri stays unchanged and no scan starts.
            override fun onError(exception: ImageCaptureException) {
                Timber.e("Take photo error: $exception")
            }

            // Runs on the given executor, so uri is written and scan started off the main thread.
            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                val savedUri = Uri.fromFile(photoFile)
                uri = savedUri
                scan(savedUri, context)
            }
        })
    }

    fun onSelect(picto: Picto, context: Context) {
        uri = Uri.fromFile(File(picto.path))
        // uri was set one line above, so it is not null here.
        this.scan(uri!!, context)
    }

    /**
     * Empties the image, lines and results and publishes a null request; the four statuses keep
     * their last values.
     */
    fun clearSelection() {
        uri = null
        filteredList = listOf()
        googleTextLineList = listOf()
        bingTextLineList = listOf()
        deepLTextLineList = listOf()
        yandexTextLineList = listOf()
        updateTranslateRequestUseCase.updateTranslateRequest(null)
    }

    private fun scan(savedUri: Uri, context: Context) {
        // Only zh, ja and ko get their own recognizers; every other code, including an unknown
        // one, uses the Latin recognizer.
        val recognizer = when (languageFrom.code) {
            "zh" -> {
                TextRecognition.getClient(ChineseTextRecognizerOptions.Builder().build())
            }
            "ja" -> {
                TextRecognition.getClient(JapaneseTextRecognizerOptions.Builder().build())
            }
            "ko" -> {
                TextRecognition.getClient(KoreanTextRecognizerOptions.Builder().build())
            }
            else -> {
                TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
            }
        }
        val image = InputImage.fromFilePath(context, savedUri)
        recognizer.process(image)
            .addOnSuccessListener { visionText ->
                val list = ArrayList<Text.Line>()
                // Blocks are flattened into one list of lines, keeping ML Kit's block and line
                // order.
                visionText.textBlocks.forEach {
                    list.addAll(it.lines)
                }
                // On failure nothing is set, so the statuses and lists keep their earlier values.
                identify(list)
            }
            .addOnFailureListener {
                // Recognition failures are ignored
            }
            // A client is made for each scan, so it is closed once the scan is done.
            .addOnCompleteListener { recognizer.close() }
    }

    /**
     * filteredList is replaced before translate runs, so all engines map onto the lines of this
     * scan.
     */
    private fun identify(lineList: List<Text.Line>) {
        viewModelScope.launch(Dispatchers.IO) {
            filteredList = identifyUseCase(languageFrom.code, lineList)
            translate(filteredList.map { it.text })
        }
    }

    /**
     * The text is joined with SPLIT_LINE and the reply split by the same separator, which keeps
     * pieces in line order for index matching.
     */
    private suspend fun googleTranslate(sourceList: List<String>) {
        googleStatus = PhotoTranslateStatus.LOADING

        val withSeparator = sourceList.joinToString(Split.SPLIT_LINE)
        // A null reply returns at once, leaving googleTextLineList with its earlier content.
        val result = getGoogleTranslateUseCase.translate(
            withSeparator,
            true,
            languageTo.code,
        ) ?: run {
            // No translation (for example a network failure) is an error, not an empty success.
            googleStatus = PhotoTranslateStatus.ERROR
            return
        }
        Timber.d("google result = $result")
        val list = result.splitResult(Split.SPLIT_LINE)
        val resultList = ArrayList<TextLine>()
        // If the reply has fewer pieces than filteredList, the trailing lines get no translation;
        // extra pieces are ignored.
        filteredList.forEachIndexed { index, line ->
            if (index < list.size) {
                line.boundingBox?.let {
                    resultList.add(TextLine(list[index], it))
                }
            }
        }
        // The list is set before the status, so a screen seeing SUCCESS also finds the new lines.
        googleTextLineList = resultList
        googleStatus = PhotoTranslateStatus.SUCCESS
    }

    /**
     * Same steps as googleTranslate, using the Bing use case with no extra flag.
     */
    private suspend fun bingTranslate(sourceList: List<String>) {
        bingStatus = PhotoTranslateStatus.LOADING

        val withSeparator = sourceList.joinToString(Split.SPLIT_LINE)
        val result = getNewBingTranslateUseCase.translate(
            withSeparator,
            languageTo.code,
        ) ?: run {
            bingStatus = PhotoTranslateStatus.ERROR
            return
        }
        Timber.d("bing result = $result")
        val list = result.splitResult(Split.SPLIT_LINE)
        val resultList = ArrayList<TextLine>()
        filteredList.forEachIndexed { index, line ->
            if (index < list.size) {
                line.boundingBox?.let {
                    resultList.add(TextLine(list[index], it))
                }
            }
        }
        bingTextLineList = resultList
        bingStatus = PhotoTranslateStatus.SUCCESS
    }

    /**
     * Google's LOADING is set inside googleTranslate; the other three are set here. DeepL and
     * Yandex are not called here: their results come through the collectors in init.
     */
    private fun translate(sourceList: List<String>) {
        // Joined with SPLIT_LINE_SPACE for the published request, while the DeepL and Yandex
        // replies are split by SPLIT_LINE_SHORTER.
        val withSeparator = sourceList.joinToString(Split.SPLIT_LINE_SPACE)

        Analytics.logPhotoTranslate()

        bingStatus = PhotoTranslateStatus.LOADING
        deepLStatus = PhotoTranslateStatus.LOADING
        yandexStatus = PhotoTranslateStatus.LOADING
        updateTranslateRequestUseCase.updateTranslateRequest(
            TranslateRequest(
                languageFrom.code,
                languageTo.code,
                withSeparator,
            )
        )
        // Set before the launches so results for this request are not dropped by the collectors.
        receiveTranslateResult = true
        // Google and Bing run as separate coroutines, so either can finish first and each sets
        // only its own state.
        viewModelScope.launch(Dispatchers.IO) {
            googleTranslate(sourceList)
        }
        viewModelScope.launch(Dispatchers.IO) {
            bingTranslate(sourceList)
        }
    }

    /**
     * Stores the keyword under the id in keywordCache.
     */
    fun save(id: String, keyword: String) {
        keywordCache.put(id, keyword)
    }

    /**
     * Calling this uses up a free scan: for a non-pro user a stored count of 0, 1 or 2 is raised
     * by one and gives true; at 3 it logs the limit and gives false without changing the count.
     * Pro users always get true and their count is not touched.
     */
    fun couldOcr(): Boolean {
        if (billingStatus.isPro()) {
            return true
        } else {
            val ocrCount = localConfig.getOcrCount()
            if (ocrCount < 3) {
                localConfig.setOcrCount(ocrCount + 1)
                return true
            }
            Analytics.logReachPhotoLimit()
            return false
        }
    }

    override fun onCleared() {
        // shutdown lets tasks already on the executor finish but refuses new ones, so takePhoto
        // must not use the default executor after the ViewModel is cleared.
        photoExecutor.shutdown()
    }

    /**
     * Saves the hint flag and updates the Compose state, so the screen and later sessions both see
     * it as shown.
     */
    fun updateOcrShowStatus() {
        localConfig.setOcrHintShow(true)
        ocrHintShow = true
    }
}

/*
 * Shows one translation: the original text cached under id, and the output of four translation
 * sources, each in its own ResultSection. Copy, speech, retry and alternative actions are all
 * routed back to the Hilt-provided ResultViewModel. Every shown value is read from that ViewModel,
 * so the screen recomposes as those fields change; the composable itself holds only the
 * bottom-sheet state and a coroutine scope. On entry it starts the Google and Bing requests once
 * per ViewModel, and on leaving it releases speech and runs the exit steps. Non-pro users also see
 * a native ad, and closing that ad opens the upgrade sheet.
 */
package com.gartevia.translatemaster.presentation.result

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.gartevia.translatemaster.core.analytics.Analytics
import com.gartevia.translatemaster.data.vo.SpeechPlayStatus
import com.gartevia.translatemaster.data.vo.SpeechPlayingSource
import com.gartevia.translatemaster.widget.DottedShape
import com.gartevia.translatemaster.widget.ads.ResultAdsComposeLayout
import com.gartevia.translatemaster.widget.pro.UpgradeSheet
import kotlinx.coroutines.launch

/**
 * id is the key into viewModel.keywordCache for the original text; navController is used only for
 * navigateUp from the header.
 */
@Composable
fun ResultScreen(
    navController: NavController,
    id: String
) {
    // hiltViewModel takes the ViewModel from the nearest ViewModelStoreOwner, so it outlives
    // recomposition and activity recreation; the inited check and the isChangingConfigurations
    // check below both depend on that.
    val viewModel = hiltViewModel<ResultViewModel>()
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The sheet starts hidden and is opened only from the ad's close callback; skipHalfExpanded
    // makes show() expand it fully, with no half-expanded stop.
    val upgradeSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden, skipHalfExpanded = true
    )

    // Keyed on Unit, so this runs on each entry into composition. The inited flag stops a
    // ViewModel that outlived an earlier composition from re-initialising and re-requesting.
    // init(id) runs before both requests, and both read the text cached under id, which is empty
    // for an unknown id.
    LaunchedEffect(key1 = Unit) {
        if (!viewModel.inited) {
            viewModel.init(id)
            viewModel.googleTranslate(viewModel.keywordCache[id])
            viewModel.bingTranslate(viewModel.keywordCache[id])
        }
    }

    // onDispose runs whenever this composition is torn down. Speech is released first so playback
    // stops with the screen; an activity recreation keeps the ViewModel and its results, so the
    // leaving steps below run only on navigating away.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.releaseSpeech()
            if ((context as Activity).isChangingConfigurations) return@onDispose
            viewModel.loadResultAds()
            // Runs after loadResultAds and before shouldShowRateUs is asked, so anything that
            // check reads from the count already includes this visit.
            viewModel.addTranslateCount()

            // Only one of the rating prompt and the interstitial is attempted per exit; when
            // getInterstitialAds returns null, the safe call shows nothing.
            if (viewModel.shouldShowRateUs()) {
                viewModel.showRateUs()
            } else {
                viewModel.getInterstitialAds()?.show(context as Activity)
            }

            // Reached only when the activity is not being recreated, so a rotation keeps the
            // current request state.
            viewModel.clearTranslateRequest()
        }
    }

    // Enabled only while the sheet is visible, so otherwise back falls through to normal
    // navigation; while the sheet is shown, back hides it instead of leaving the screen.
    BackHandler(upgradeSheetState.isVisible) {
        if (upgradeSheetState.isVisible) {
            coroutineScope.launch {
                upgradeSheetState.hide()
            }
        }
    }

    // The Box draws the sheet after the Column, so the sheet overlays the scrolling content rather
    // than pushing it.
    Box(
        modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart
    ) {
        // The two backgrounds stack: a 20% dim colour is painted over the lowest surface colour.
        // Padding comes before verticalScroll, so the 60dp top inset stays outside the scrolled
        // area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colorScheme.surfaceContainerLowest)
                .background(color = MaterialTheme.colorScheme.surfaceDim.copy(alpha = 0.2f))
                .padding(top = 60.dp)
                .verticalScroll(state = rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // navigateUp removes this screen from composition, which fires the onDispose exit
            // steps above.
            ResultHeader(
                onBackClick = { navController.navigateUp() },
                onShareClick = { viewModel.share(context) }
            )

            // billingStatus is read on every recomposition, so turning pro removes both the ad
            // here and the upgrade sheet at the bottom.
            if (!viewModel.billingStatus.isPro()) {
                // Nothing is drawn until resultAd is non-null; inside run, this is the ad that is
                // passed on as nativeAd.
                viewModel.resultAd?.run {
                    ResultAdsComposeLayout(
                        modifier = Modifier
                            .padding(start = 24.dp, top = 30.dp, end = 24.dp)
                            .fillMaxWidth(),
                        nativeAd = this,
                        onCloseAds = {
                            Analytics.logClickRemoveAds()
                            coroutineScope.launch { upgradeSheetState.show() }
                        }
                    )
                }
            }

            // The original-text section: loading and error are fixed to false and retry does
            // nothing, because the text is taken straight from keywordCache. For speech, the
            // detected language, when known, replaces languageFrom.
            ResultSection(
                modifier = Modifier.padding(top = 30.dp),
                from = viewModel.detectedLanguage ?: viewModel.languageFrom,
                to = viewModel.detectedLanguage ?: viewModel.languageFrom,
                source = SpeechPlayingSource.ORIGIN,
                text = viewModel.keywordCache[id],
                loading = false,
                isError = false,
                onCopyClick = { viewModel.copy(context, it); Analytics.logCopyOriginalText() },
                onSpeechClick = {
                    viewModel.speech(
                        context,
                        (viewModel.detectedLanguage ?: viewModel.languageFrom).code,
                        it,
                        SpeechPlayingSource.ORIGIN
                    )
                    Analytics.logSpeechOriginal()
                },
                speechPlayingStatus =
                if (viewModel.currentPlayType == SpeechPlayingSource.ORIGIN) {
                    // Only the section whose source matches currentPlayType shows the live status,
                    // and every other section shows IDLE. For example, while GOOGLE plays this
                    // section stays IDLE, so only one playback indicator is active at a time.
                    viewModel.speechPlayStatus
                } else {
                    SpeechPlayStatus.IDLE
                },
                onRetryClick = {},
                onStop = { viewModel.releaseSpeech() }
            )

            // Dotted divider between the original text and the translations
            Spacer(
                modifier = Modifier
                    .padding(start = 42.dp, top = 18.dp, end = 42.dp)
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(
                        color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f),
                        shape = DottedShape(12.dp)
                    )
            )

            // Retry sends the cached original text to Google again, and loading and error come
            // from their own flags. Speech uses languageTo.code because this text is the
            // translation.
            ResultSection(
                modifier = Modifier.padding(top = 18.dp),
                from = viewModel.detectedLanguage ?: viewModel.languageFrom,
                to = viewModel.languageTo,
                source = SpeechPlayingSource.GOOGLE,
                text = viewModel.googleResult,
                loading = viewModel.googleLoading,
                isError = viewModel.googleError,
                onCopyClick = { viewModel.copy(context, it); Analytics.logCopyGoogleText() },
                onSpeechClick = {
                    viewModel.speech(context, viewModel.languageTo.code, it, SpeechPlayingSource.GOOGLE)
                    Analytics.logSpeechGoogle()
                },
                onRetryClick = { viewModel.googleTranslate(viewModel.keywordCache[id]) },
                speechPlayingStatus =
                if (viewModel.currentPlayType == SpeechPlayingSource.GOOGLE) {
                    viewModel.speechPlayStatus
                } else {
                    SpeechPlayStatus.IDLE
                },
                onStop = { viewModel.releaseSpeech() }
            )

            // deepLResult is nullable: until it is set, the text falls back to an empty string,
            // alternatives to an empty list and the error to false. onAlterClick hands the chosen
            // alternative to switchDeepLAlter.
            ResultSection(
                modifier = Modifier.padding(top = 12.dp),
                from = viewModel.detectedLanguage ?: viewModel.languageFrom,
                to = viewModel.languageTo,
                source = SpeechPlayingSource.DEEPL,
                text = viewModel.deepLResult?.content ?: "",
                alternatives = viewModel.deepLResult?.alternatives ?: emptyList(),
                loading = viewModel.deepLLoading,
                isError = viewModel.deepLResult?.error ?: false,
                isFromNotSupport = viewModel.deepLFromNotSupported,
                isToNotSupport = viewModel.deepLToNotSupported,
                onCopyClick = { viewModel.copy(context, it); Analytics.logCopyDeeplText() },
                onSpeechClick = {
                    viewModel.speech(context, viewModel.languageTo.code, it, SpeechPlayingSource.DEEPL)
                    Analytics.logSpeechDeepl()
                },
                onAlterClick = { viewModel.switchDeepLAlter(it) },
                speechPlayingStatus =
                if (viewModel.currentPlayType == SpeechPlayingSource.DEEPL) {
                    viewModel.speechPlayStatus
                } else {
                    SpeechPlayStatus.IDLE
                },
                onRetryClick = {},
                onStop = { viewModel.releaseSpeech() }
            )
            // Unlike DeepL and Yandex, Bing keeps its text and error in separate fields, and its
            // retry sends the cached text again, as Google's does.
            ResultSection(
                modifier = Modifier.padding(top = 12.dp),
                from = viewModel.detectedLanguage ?: viewModel.languageFrom,
                to = viewModel.languageTo,
                source = SpeechPlayingSource.BING,
                text = viewModel.newBingResult,
                loading = viewModel.bingLoading,
                isError = viewModel.bingError,
                isFromNotSupport = viewModel.bingFromNotSupported,
                isToNotSupport = viewModel.bingToNotSupported,
                onCopyClick = { viewModel.copy(context, it); Analytics.logCopyBingText() },
                onSpeechClick = {
                    viewModel.speech(context, viewModel.languageTo.code, it, SpeechPlayingSource.BING)
                    Analytics.logSpeechBing()
                },
                onRetryClick = { viewModel.bingTranslate(viewModel.keywordCache[id]) },
                speechPlayingStatus =
                if (viewModel.currentPlayType == SpeechPlayingSource.BING) {
                    viewModel.speechPlayStatus
                } else {
                    SpeechPlayStatus.IDLE
                },
                onStop = { viewModel.releaseSpeech() },
                onAlterClick = {}
            )
            // Yandex uses the same nullable-result fallbacks as DeepL; the extra 20dp bottom
            // padding keeps the last section off the end of the scroll area.
            ResultSection(
                modifier = Modifier.padding(top = 12.dp, bottom = 20.dp),
                from = viewModel.detectedLanguage ?: viewModel.languageFrom,
                to = viewModel.languageTo,
                source = SpeechPlayingSource.YANDEX,
                text = viewModel.yandexResult?.content ?: "",
                loading = viewModel.yandexLoading,
                isError = viewModel.yandexResult?.error ?: false,
                isFromNotSupport = viewModel.yandexFromNotSupported,
                isToNotSupport = viewModel.yandexToNotSupported,
                onCopyClick = { viewModel.copy(context, it); Analytics.logCopyYandexText() },
                onSpeechClick = {
                    viewModel.speech(context, viewModel.languageTo.code, it, SpeechPlayingSource.YANDEX)
                    Analytics.logSpeechYandex()
                },
                speechPlayingStatus =
                if (viewModel.currentPlayType == SpeechPlayingSource.YANDEX) {
                    viewModel.speechPlayStatus
                } else {
                    SpeechPlayStatus.IDLE
                },
                onRetryClick = {},
                onStop = { viewModel.releaseSpeech() }
            )

        }

        // The sheet is composed only for non-pro users. onUpgraded hides it, and once the status
        // turns pro this branch and the ad branch both leave composition.
        if (!viewModel.billingStatus.isPro()) {
            UpgradeSheet(
                sheetState = upgradeSheetState,
                onUpgraded = {
                    coroutineScope.launch { upgradeSheetState.hide() }
                }
            )
        }
    }
}

/*
 * Builds the settings page as a full-screen column of action rows, with two modal bottom sheets
 * that can open over it: one for upgrading and one for choosing the speech voice. The screen reads
 * billing status and the voice preference from a Hilt-provided view model, which it initializes on
 * entering composition. Each row tap goes either to that model or to one of the sheets. Sheets are
 * shown and hidden through a coroutine scope tied to the composition, and the back button closes
 * an open sheet before it can leave the screen.
 */
package com.gartevia.translatemaster.presentation.settings

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.gartevia.translatemaster.BuildConfig
import com.gartevia.translatemaster.R
import com.gartevia.translatemaster.core.analytics.Analytics
import com.gartevia.translatemaster.widget.pro.UpgradeSheet
import kotlinx.coroutines.launch

/**
 * The opt-in is required because the Material 1 modal bottom sheet state API used below is marked
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SettingsScreen(navController: NavController) {
    val model: SettingsViewModel = hiltViewModel()
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // With skipHalfExpanded set, the upgrade sheet goes straight from hidden to fully expanded,
    // while the voice sheet keeps the default and may also rest half expanded.
    val proState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    val voiceState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )

    // Keyed on Unit, so init runs once each time this screen enters composition rather than on
    // every recomposition.
    LaunchedEffect(Unit) {
        model.init()
    }

    // The handler is enabled only while a sheet is visible, so otherwise back falls through to
    // normal navigation. If both sheets are visible, one press hides the upgrade sheet and a
    // second press hides the voice sheet.
    BackHandler(
        enabled = proState.isVisible || voiceState.isVisible,
    ) {
        when {
            proState.isVisible -> coroutineScope.launch { proState.hide() }
            voiceState.isVisible -> coroutineScope.launch { voiceState.hide() }
        }
    }

    Box(Modifier.fillMaxSize()) {
        // The two background modifiers stack a 20% surfaceDim tint over the surfaceContainerLowest
        // colour.
        Column(
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                .background(MaterialTheme.colorScheme.surfaceDim.copy(alpha = 0.2f))
                .padding(top = 60.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SettingsHeader {
                navController.navigateUp()
            }
            // Pro users get a row that opens subscription management, while everyone else gets an
            // upgrade row that logs the click and then opens the upgrade sheet.
            if (model.billingStatus.isPro()) {
                SettingItem(
                    Modifier.padding(top = 42.dp),
                    icon = R.drawable.ic_sub,
                    label = stringResource(R.string.settings_subscription),
                    onClick = { model.manageSubscription(context) }
                )
            } else {
                SettingProItem(
                    Modifier.padding(top = 42.dp),
                    onClick = {
                        Analytics.logClickSettingsUpgrade()
                        coroutineScope.launch { proState.show() }
                    }
                )
            }
            // The trailing label is chosen from the view model's current voiceIsMale value, so it
            // names whichever voice is selected.
            val voice = stringResource(if (model.voiceIsMale) R.string.settings_voice_male else R.string.settings_voice_female)
            SettingItem(
                modifier = Modifier.padding(top = 12.dp),
                icon = R.drawable.ic_speech,
                label = stringResource(R.string.settings_voice),
                onClick = {
                    coroutineScope.launch {
                        voiceState.show()
                    }
                },
                trailing = {
                    Text(
                        text = voice,
                        color = MaterialTheme.colorScheme.outline,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            )
            SettingItem(
                modifier = Modifier.padding(top = 12.dp),
                icon = R.drawable.ic_share,
                label = stringResource(R.string.settings_share),
                onClick = { model.share(context) }
            )
            SettingItem(
                modifier = Modifier.padding(top = 12.dp),
                icon = R.drawable.ic_star,
                label = stringResource(R.string.settings_rate_us),
                onClick = { model.rateUs(context) }
            )
            SettingItem(
                modifier = Modifier.padding(top = 12.dp),
                icon = R.drawable.ic_info,
                label = stringResource(R.string.settings_privacy),
                onClick = { model.privacyPolicy(context) }
            )
            // The weighted spacer takes all leftover height, pushing the version row to the bottom
            // of the column.
            Spacer(Modifier.weight(1f))
            Row(
                Modifier
                    .padding(bottom = 32.dp)
                    .fillMaxWidth(),
                Arrangement.Center,
                Alignment.Top
            ) {
                Text(
                    text = "Ver ${BuildConfig.VERSION_NAME}",
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        // The upgrade sheet is composed only while billing reports a non-pro user, and onUpgraded
        // also hides it explicitly.
        if (!model.billingStatus.isPro()) {
            UpgradeSheet(
                sheetState = proState,
                onUpgraded = {
                    coroutineScope.launch { proState.hide() }
                }
            )
        }
        // On a selection, the choice is stored in the view model first, then the matching
        // analytics event is logged, and finally the sheet is hidden.
        VoiceSheet(
            bottomSheetState = voiceState,
            voiceIsMale = model.voiceIsMale
        ) { isMale ->
            model.setIsMale(isMale)
            if (isMale) {
                Analytics.logSpeechChangeMale()
            } else {
                Analytics.logSpeechChangeFemale()
            }
            coroutineScope.launch { voiceState.hide() }
        }
    }
}

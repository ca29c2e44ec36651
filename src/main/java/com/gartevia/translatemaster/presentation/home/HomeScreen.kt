/*
 * Shows the home translation screen in one of two modes, picked by the view model's showInput
 * flag. In the collapsed mode it shows a tappable hint, a photo-translate button and the language
 * picker. In the input mode it shows a text field, translate and clear buttons and a character
 * counter. Submitting text, from the keyboard or the button, saves it under a new random id and
 * then navigates to the result route with that id. The back key and header back button close the
 * input box before the upgrade sheet.
 */
package com.gartevia.translatemaster.presentation.home

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.gartevia.translatemaster.R
import com.gartevia.translatemaster.core.analytics.Analytics
import com.gartevia.translatemaster.core.constant.Route
import com.gartevia.translatemaster.ext.advancedShadow
import com.gartevia.translatemaster.ext.noRippleClickable
import com.gartevia.translatemaster.widget.pro.UpgradeSheet
import java.util.UUID
import kotlinx.coroutines.launch

@Composable
fun HomeScreen(navController: NavController) {
    // hiltViewModel ties the view model to the current back stack entry, so it keeps its state
    // while the user goes to the result, language or settings screens and comes back.
    val viewModel = hiltViewModel<HomeViewModel>()
    val coroutineScope = rememberCoroutineScope()
    // With skipHalfExpanded set, show() opens the sheet straight to full height instead of
    // stopping at a half-expanded state.
    val upgradeModalState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // LaunchedEffect(Unit) runs again each time the screen re-enters composition, such as after
    // navigating back, but the view model lives longer, so the inited check stops init from
    // running twice.
    LaunchedEffect(Unit) {
        if (!viewModel.inited) {
            viewModel.init()
        }
    }
    // The handler is only enabled while the input box or sheet is open; otherwise back falls
    // through to normal navigation. If both are open, the first press closes the input box and a
    // second press hides the sheet.
    BackHandler(viewModel.showInput || upgradeModalState.isVisible) {
        if (viewModel.showInput) {
            viewModel.hideInputBox()
        } else if (upgradeModalState.isVisible) {
            // hide() is a suspend call that animates the sheet closed, so it runs in the
            // composition's coroutine scope.
            coroutineScope.launch {
                upgradeModalState.hide()
            }
        }
    }

    // The second background is drawn on top of the first, tinting the opaque base with surfaceDim
    // at 20% alpha.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.surfaceContainerLowest)
            .background(color = MaterialTheme.colorScheme.surfaceDim.copy(alpha = 0.20f))
    ) {
        // imePadding shrinks the column while the keyboard is open, which keeps the bottom-aligned
        // buttons and counter above the keyboard.
        Column(modifier = Modifier
            .fillMaxSize()
            .imePadding()) {
            // showBack follows showInput, and onBack does the same thing as the first branch of
            // the back handler.
            HomeHeader(
                showBack = viewModel.showInput,
                isPro = viewModel.billingStatus.isPro(),
                onClickPro = {
                    Analytics.logClickHomeUpgrade()
                    coroutineScope.launch {
                        // show() suspends while the sheet animates open, hence the launched
                        // coroutine.
                        upgradeModalState.show()
                    }
                },
                onClickSettings = {
                    navController.navigate(Route.Settings)
                },
                onBack = {
                    viewModel.hideInputBox()
                }
            )
            if (viewModel.showInput) {
                // weight(1f) gives this box all the height left under the header.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)) {
                    // The field fills the box, and the buttons and counter declared after it in
                    // the same Box are drawn on top of it at the bottom corners.
                    TranslateInput(modifier = Modifier
                        .padding(start = 24.dp, top = 42.dp, end = 24.dp)
                        .fillMaxSize(),
                        keyword = viewModel.keyword,
                        onValueChanged = { viewModel.updateKeyword(it) },
                        onDone = {
                            if (viewModel.keyword.text.isNotEmpty()) {
                                // A fresh UUID identifies this translation. Saving before
                                // navigating means the result screen, opened as for example
                                // "result?id=3f2a…", can look up the saved text by that id. Empty
                                // text does nothing.
                                val id = UUID.randomUUID().toString()
                                viewModel.save(id, viewModel.keyword.text)
                                navController.navigate("result?id=${id}")
                                // Interstitial loading and analytics run after navigate; only the
                                // analytics event differs from the button path below.
                                viewModel.loadInterstitialAds()
                                Analytics.logTranslateViaKeyboard()
                            }
                        })
                    // The translate and clear buttons are only composed while there is text to act
                    // on.
                    if (viewModel.keyword.text.isNotEmpty()) {
                        Box(
                            modifier = Modifier
                                .padding(24.dp)
                                .width(60.dp)
                                .height(36.dp)
                                .align(Alignment.BottomEnd)
                                .advancedShadow(
                                    alpha = 0.05f,
                                    cornersRadius = 18.dp,
                                    shadowBlurRadius = 10.dp,
                                    offsetX = 2.dp,
                                    offsetY = 2.dp
                                )
                                .clip(RoundedCornerShape(60.dp))
                                .background(color = MaterialTheme.colorScheme.primaryContainer)
                                .clickable {
                                    // The click lambda reads the keyword at tap time and checks it
                                    // again before saving, just as the keyboard action does.
                                    if (viewModel.keyword.text.isNotEmpty()) {
                                        val id = UUID.randomUUID().toString()
                                        viewModel.save(id, viewModel.keyword.text)
                                        navController.navigate("result?id=${id}")
                                        viewModel.loadInterstitialAds()
                                        Analytics.logTranslateViaButton()
                                    }
                                }, contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_translate),
                                "",
                                tint = MaterialTheme.colorScheme.onPrimaryContainer,
                                modifier = Modifier.size(24.dp)
                            )
                        }
                        // An end padding of 96dp is the translate button's 24dp padding plus its
                        // 60dp width plus a 12dp gap, so the clear button sits just left of it.
                        Box(
                            modifier = Modifier
                                .padding(end = 96.dp, bottom = 24.dp)
                                .width(60.dp)
                                .height(36.dp)
                                .align(Alignment.BottomEnd)
                                .advancedShadow(
                                    alpha = 0.05f,
                                    cornersRadius = 18.dp,
                                    shadowBlurRadius = 10.dp,
                                    offsetX = 2.dp,
                                    offsetY = 2.dp
                                )
                                .clip(RoundedCornerShape(60.dp))
                                .background(color = MaterialTheme.colorScheme.surfaceVariant)
                                .clickable {
                                    // The check only clears text when there is some; the button is
                                    // hidden when the text is empty anyway.
                                    if (viewModel.keyword.text.isNotEmpty()) {
                                        viewModel.clearKeyword()
                                    }
                                }, contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_translate_clear),
                                "",
                                tint = MaterialTheme.colorScheme.onSurfaceVariant,
                                modifier = Modifier.size(24.dp)
                            )
                        }
                    }
                    // Shows the current character count over the view model's wordLimit, e.g.
                    // "12/N" for twelve characters; the text counts characters, not words.
                    Text(
                        text = "${viewModel.keyword.text.length}/${viewModel.wordLimit}",
                        modifier = Modifier
                            .padding(24.dp)
                            .align(Alignment.BottomStart),
                        color = MaterialTheme.colorScheme.outline.copy(alpha = 0.5f),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            } else {
                Column(modifier = Modifier.fillMaxSize()) {
                    Box(modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()) {
                        // The hint fills the whole box and the click modifier comes before the
                        // padding, so a tap anywhere in the box, padding included, opens the input
                        // box.
                        Text(
                            text = stringResource(R.string.home_translate_hint),
                            modifier = Modifier
                                .fillMaxSize()
                                .noRippleClickable {
                                    viewModel.showInputBox()
                                }
                                .padding(start = 24.dp, top = 42.dp, end = 24.dp),
                            style = MaterialTheme.typography.titleLarge,
                            color = MaterialTheme.colorScheme.outline.copy(alpha = 0.5f)
                        )
                        // At 72dp the 36dp shadow radius is half the size, and the 60dp clip is
                        // larger than half, so both shadow and clip give a circle.
                        Box(
                            modifier = Modifier
                                .padding(24.dp)
                                .size(72.dp)
                                .align(Alignment.BottomEnd)
                                .advancedShadow(
                                    alpha = 0.05f,
                                    cornersRadius = 36.dp,
                                    shadowBlurRadius = 10.dp,
                                    offsetX = 2.dp,
                                    offsetY = 2.dp
                                )
                                .clip(RoundedCornerShape(60.dp))
                                .background(color = MaterialTheme.colorScheme.primaryContainer)
                                .clickable {
                                    // Photo translation opens its own route; this screen keeps no
                                    // state for it.
                                    navController.navigate(Route.Photo)
                                    Analytics.logClickPhotoTranslate()
                                }, contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_camera),
                                "",
                                tint = MaterialTheme.colorScheme.onPrimaryContainer,
                                modifier = Modifier.size(24.dp)
                            )
                        }
                    }
                    // The language route takes isFrom=1 for the source picker and 0 for the
                    // target, and isOcr=0 marks both as coming from text translation, not the
                    // photo flow.
                    LanguageSection(
                        from = viewModel.languageFrom,
                        to = viewModel.languageTo,
                        onClickFrom = {
                            navController.navigate("language?isFrom=1&isOcr=0")
                            Analytics.logChangeTranslateFrom()
                        },
                        onClickTo = {
                            navController.navigate("language?isFrom=0&isOcr=0")
                            Analytics.logChangeTranslateTo()
                        },
                        onTransfer = {
                            viewModel.switchLanguage()
                        })
                }
            }
        }
        // The sheet is only composed for non-pro users, so it is never shown to pro users even
        // though the header's onClickPro can still call show(). Declared last in the Box, it draws
        // over the content. onUpgraded only hides it; when billingStatus later reports pro, this
        // branch removes it.
        if (!viewModel.billingStatus.isPro()) {
            UpgradeSheet(sheetState = upgradeModalState, onUpgraded = {
                coroutineScope.launch {
                    upgradeModalState.hide()
                }
            })
        }
    }
}

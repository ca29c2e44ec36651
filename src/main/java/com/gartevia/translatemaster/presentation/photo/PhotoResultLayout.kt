/*
 * Shows photo translation results as a full-screen pager of four pages, each drawing the same
 * image with one engine's text lines and status inside a TransformableBox sized to the available
 * space. A header and a bottom row of chips sit on top of the pager. The pager cannot be swiped,
 * so only the chips move it, and the selected chip follows the pager's current page. One
 * showOriginal flag, set by the header's compare callback, is shared by every page. The Google
 * chip is always shown, while the DeepL, Bing and Yandex chips appear only when both the from and
 * to codes are in that engine's language list.
 */
package com.gartevia.translatemaster.presentation.photo

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevia.translatemaster.R
import com.gartevia.translatemaster.core.analytics.Analytics
import com.gartevia.translatemaster.core.constant.LanguageConstant
import com.gartevia.translatemaster.data.vo.TextLine
import com.gartevia.translatemaster.ext.advancedShadow
import com.gartevia.translatemaster.widget.PhotoTranslateStatus
import kotlinx.coroutines.launch

/**
 * Page indices are fixed as 0 Google, 1 DeepL, 2 Bing, 3 Yandex, and each chip below must scroll
 * to the same index its page uses. Text line lists default to empty, so a page can show only its
 * status.
 */
@Composable
fun PhotoResultLayout(
    imageUri: Uri,
    from: String,
    to: String,
    googleTextLineList: List<TextLine> = emptyList(),
    bingTextLineList: List<TextLine> = emptyList(),
    deepLTextLineList: List<TextLine> = emptyList(),
    yandexTextLineList: List<TextLine> = emptyList(),
    googleStatus: PhotoTranslateStatus,
    bingStatus: PhotoTranslateStatus,
    deepLStatus: PhotoTranslateStatus,
    yandexStatus: PhotoTranslateStatus,
    onBack: () -> Unit,
    onText: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // The page count stays at 4 even when chips are hidden, so an unsupported engine's page still
    // exists but has no chip leading to it. Page 0 is the start because the Google chip is the
    // only one always present.
    val pagerState = rememberPagerState(initialPage = 0, pageCount = { 4 })
    // derivedStateOf makes this composable recompose only when the page index actually changes,
    // not on every scroll offset update during an animation.
    val currentPage by remember { derivedStateOf { pagerState.currentPage } }
    // Held here rather than per page so toggling compare affects all engines at once and stays set
    // when switching pages; remember resets it to false whenever the screen re-enters composition.
    var showOriginal by remember { mutableStateOf(false) }

    // System back goes to the same callback as the header's back action.
    BackHandler(onBack = onBack)

    // The constraints scope supplies maxWidth and maxHeight to every TransformableBox, so each
    // page's image area matches the whole screen.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Pages are switched only through the headers below
        HorizontalPager(state = pagerState, userScrollEnabled = false) {
            // The else branch serves index 3, the only remaining index with a page count of 4.
            when (it) {
                0 -> {
                    TransformableBox(
                        boxWidth = maxWidth,
                        boxHeight = maxHeight,
                    ) {
                        PhotoResultItem(
                            imageUri = imageUri,
                            status = googleStatus,
                            textLineList = googleTextLineList,
                            showOriginal = showOriginal,
                        )
                    }
                }

                1 -> {
                    TransformableBox(
                        boxWidth = maxWidth,
                        boxHeight = maxHeight,
                    ) {
                        PhotoResultItem(
                            imageUri = imageUri,
                            status = deepLStatus,
                            textLineList = deepLTextLineList,
                            showOriginal = showOriginal,
                        )
                    }
                }

                2 -> {
                    TransformableBox(
                        boxWidth = maxWidth,
                        boxHeight = maxHeight,
                    ) {
                        PhotoResultItem(
                            imageUri = imageUri,
                            status = bingStatus,
                            textLineList = bingTextLineList,
                            showOriginal = showOriginal,
                        )
                    }
                }

                else -> {
                    TransformableBox(
                        boxWidth = maxWidth,
                        boxHeight = maxHeight,
                    ) {
                        PhotoResultItem(
                            imageUri = imageUri,
                            status = yandexStatus,
                            textLineList = yandexTextLineList,
                            showOriginal = showOriginal,
                        )
                    }
                }
            }
        }

        // Drawn after the pager, so the header and chips overlay the image; the weighted Spacer
        // pushes the chip row to the bottom edge.
        Column(modifier = Modifier.fillMaxSize()) {
            PhotoResultHeader(
                onBack = onBack,
                onText = onText,
                modifier = Modifier.padding(top = 60.dp),
            ) {
                // Every change from the header updates the shared flag and logs a compare event,
                // whether it switches original on or off.
                showOriginal = it
                Analytics.logPhotoTranslateCompare()
            }

            Spacer(modifier = Modifier.weight(1f))

            // The row scrolls horizontally when the visible chips are wider than the screen; the
            // 24dp spacers at both ends act as edge padding inside the scrolled content.
            Row(
                modifier = Modifier
                    .padding(bottom = 24.dp)
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Spacer(modifier = Modifier.width(24.dp))
                ItemHeader(selected = currentPage == 0, text = stringResource(id = R.string.result_google)) {
                    // animateScrollToPage is a suspend call, so it runs in the composition's
                    // coroutine scope rather than directly in the click handler.
                    scope.launch {
                        pagerState.animateScrollToPage(page = 0)
                    }
                }
                // Both codes must match: with from in deepLLanguage but to missing from it, no
                // DeepL chip is drawn and page 1 can't be reached.
                if (LanguageConstant.deepLLanguage.any { it.code == from }) {
                    if (LanguageConstant.deepLLanguage.any { it.code == to }) {
                        ItemHeader(
                            modifier = Modifier.padding(start = 9.dp),
                            selected = currentPage == 1,
                            text = stringResource(id = R.string.result_deepl)
                        ) {
                            scope.launch {
                                pagerState.animateScrollToPage(page = 1)
                            }
                        }
                    }
                }
                // The same two-sided check against bingLanguage decides whether page 2 gets a
                // chip.
                if (LanguageConstant.bingLanguage.any { it.code == from }) {
                    if (LanguageConstant.bingLanguage.any { it.code == to }) {
                        ItemHeader(
                            modifier = Modifier.padding(start = 9.dp),
                            selected = currentPage == 2,
                            text = stringResource(id = R.string.result_bing)
                        ) {
                            scope.launch {
                                pagerState.animateScrollToPage(page = 2)
                            }
                        }
                    }
                }
                // The same two-sided check against yandexLanguage decides whether page 3 gets a
                // chip.
                if (LanguageConstant.yandexLanguage.any { it.code == from }) {
                    if (LanguageConstant.yandexLanguage.any { it.code == to }) {
                        ItemHeader(
                            modifier = Modifier.padding(start = 9.dp),
                            selected = currentPage == 3,
                            text = stringResource(id = R.string.result_yandex)
                        ) {
                            scope.launch {
                                pagerState.animateScrollToPage(page = 3)
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.width(24.dp))
            }
        }
    }
}

/**
 * Draws a pill chip 48dp tall with a 24dp corner radius, which is half the height, so both ends
 * are fully round. The shadow comes before the clip so it is not cut off. The clip comes before
 * the background and click handling so the fill and touch ripple keep the rounded shape. Padding
 * comes last, so the whole pill, padding included, responds to taps.
 */
@Composable
private fun ItemHeader(
    modifier: Modifier = Modifier,
    selected: Boolean,
    text: String,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .height(48.dp)
            .advancedShadow(
                alpha = 0.05f, cornersRadius = 24.dp,
                shadowBlurRadius = 10.dp, offsetY = 2.dp, offsetX = 2.dp
            )
            .clip(RoundedCornerShape(24.dp))
            .background(if (selected) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surface)
            .clickable(onClick = onClick)
            .padding(horizontal = 30.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Both states use titleMedium: selected keeps its own weight with onSecondaryContainer
        // color, unselected forces Normal weight with the outline color.
        Text(
            text = text,
            color = if (selected) MaterialTheme.colorScheme.onSecondaryContainer else MaterialTheme.colorScheme.outline,
            style = if (selected) MaterialTheme.typography.titleMedium else MaterialTheme.typography.titleMedium.copy(
                fontWeight = FontWeight.Normal
            ),
        )
    }
}

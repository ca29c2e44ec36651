/*
 * Draws one translation result card whose content comes entirely from its parameters. Every user
 * action is reported through callbacks, so the caller owns the text, the loading and error flags,
 * and the speech playback status. A header row shows the target language name, a small dot and a
 * label chosen by source, with copy and speech actions at the right end. Below it, exactly one
 * body is shown, checked in this order: an unsupported-language hint, a looping loading animation,
 * an error panel with retry, or the selectable result text with any alternatives.
 */
package com.gartevia.translatemaster.presentation.result

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.gartevia.translatemaster.R
import com.gartevia.translatemaster.data.vo.LanguageVO
import com.gartevia.translatemaster.data.vo.SpeechPlayStatus
import com.gartevia.translatemaster.data.vo.SpeechPlayingSource
import com.gartevia.translatemaster.ext.rippleClickable

/**
 * from is read only to name an unsupported source language, while to supplies the header name.
 * source picks both the header label and the wording of the unsupported hint. onAlterClick
 * defaults to a no-op, so alternatives can be shown without a handler.
 */
@Composable
fun ResultSection(
    modifier: Modifier = Modifier,
    from: LanguageVO,
    to: LanguageVO,
    source: SpeechPlayingSource,
    text: String,
    alternatives: List<String> = emptyList(),
    loading: Boolean,
    isError: Boolean,
    isFromNotSupport: Boolean = false,
    isToNotSupport: Boolean = false,
    speechPlayingStatus: SpeechPlayStatus,
    onCopyClick: (String) -> Unit,
    onSpeechClick: (String) -> Unit,
    onRetryClick: () -> Unit,
    onStop: () -> Unit,
    onAlterClick: (String) -> Unit = {},
) {
    // Modifier order matters here: the first horizontal padding sits outside the clip and
    // background and acts as an outer margin. The final 24dp padding sits inside the background
    // and insets every child.
    Column(
        modifier = modifier
            .padding(horizontal = 12.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(3.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerLowest)
            .padding(24.dp)
    ) {
        // Centering vertically lines up children of different heights: the language text, the 2dp
        // dot, the pill labels and the 24dp icons.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Always shows the target language name, even when source is ORIGIN.
            Text(
                text = to.name,
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.bodyMedium
            )
            // A 2dp square clipped with a 2dp corner radius becomes a round dot. It is drawn for
            // every source, including NONE, which adds nothing after it.
            Spacer(
                modifier = Modifier
                    .padding(horizontal = 6.dp)
                    .size(2.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(MaterialTheme.colorScheme.secondary)
            )
            // NONE and any value not listed draw nothing here. ORIGIN shows a plain label without
            // a pill, and each remaining source shows its own pill.
            when (source) {
                SpeechPlayingSource.NONE -> {}
                SpeechPlayingSource.ORIGIN -> {
                    Text(
                        text = stringResource(R.string.result_detected_language),
                        color = MaterialTheme.colorScheme.secondary,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }

                SpeechPlayingSource.GOOGLE -> {
                    // All four pills share the same shape and padding and differ only in
                    // background and string. GOOGLE and DEEPL use theme colors, while BING and
                    // YANDEX use fixed colors that do not follow the theme.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(20.dp))
                            .background(MaterialTheme.colorScheme.tertiaryContainer)
                            .padding(horizontal = 12.dp, vertical = 3.dp)
                    ) {
                        Text(
                            text = stringResource(R.string.result_google),
                            color = MaterialTheme.colorScheme.secondary,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }

                SpeechPlayingSource.BING -> {
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(20.dp))
                            .background(Color(0xFFCAF3F3))
                            .padding(horizontal = 12.dp, vertical = 3.dp)
                    ) {
                        Text(
                            text = stringResource(R.string.result_bing),
                            color = MaterialTheme.colorScheme.secondary,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }

                SpeechPlayingSource.DEEPL -> {
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(20.dp))
                            .background(MaterialTheme.colorScheme.secondaryContainer)
                            .padding(horizontal = 12.dp, vertical = 3.dp)
                    ) {
                        Text(
                            text = stringResource(R.string.result_deepl),
                            color = MaterialTheme.colorScheme.secondary,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }

                SpeechPlayingSource.YANDEX -> {
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(20.dp))
                            .background(Color(0xFFE7F3B7))
                            .padding(horizontal = 12.dp, vertical = 3.dp)
                    ) {
                        Text(
                            text = stringResource(R.string.result_yandex),
                            color = MaterialTheme.colorScheme.secondary,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }

                else -> {}
            }
            // The weighted spacer takes up all leftover width, which pushes the action icons to
            // the right end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // Actions appear only when a finished, supported result is shown, so onCopyClick and
            // onSpeechClick always receive the displayed content and never a loading or failed one.
            if (!loading && !isError && !isFromNotSupport && !isToNotSupport) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_copy),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .rippleClickable { onCopyClick(text) },
                    tint = MaterialTheme.colorScheme.secondary
                )
                // The speech slot sits 18dp after the copy icon and shows one control chosen by
                // speechPlayingStatus. The spinner has no click handler, so no action is possible
                // while speech is loading. Any status not listed leaves the slot empty.
                Box(modifier = Modifier.padding(start = 18.dp), contentAlignment = Alignment.Center) {
                    when (speechPlayingStatus) {
                        SpeechPlayStatus.IDLE -> {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_speech),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(24.dp)
                                    .rippleClickable { onSpeechClick(text) },
                                tint = MaterialTheme.colorScheme.secondary
                            )
                        }

                        SpeechPlayStatus.LOADING -> {
                            // Sized 24dp, the same as the neighbouring icons, with 2dp inner
                            // padding so the ring sits slightly inside that footprint.
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .size(24.dp)
                                    .padding(2.dp),
                                color = MaterialTheme.colorScheme.secondary,
                                strokeWidth = 2.dp,
                                strokeCap = StrokeCap.Round
                            )
                        }

                        SpeechPlayStatus.PLAYING -> {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_stop),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(24.dp)
                                    .rippleClickable { onStop() },
                                tint = MaterialTheme.colorScheme.secondary
                            )
                        }

                        else -> {}
                    }
                }
            }
        }
        // This check comes first, so the hint replaces the body even when loading or isError is
        // also true. After it, loading wins over isError, and the result text shows only when all
        // four flags are false.
        if (isFromNotSupport || isToNotSupport) {
            // When both flags are true, the source name wins. For example, with from named French
            // and to named Japanese, both unsupported, the hint names French.
            val language = if (isFromNotSupport) from.name else to.name
            // The hint wording depends on source. Only BING and DEEPL have their own strings;
            // every other source, including GOOGLE, ORIGIN and NONE, uses the
            // result_yandex_not_supported_hint text. String.format puts the language name into the
            // resource's placeholder using the default locale.
            val hint = when (source) {
                SpeechPlayingSource.BING -> {
                    String.format(stringResource(R.string.result_bing_not_supported_hint), language)
                }

                SpeechPlayingSource.DEEPL -> {
                    String.format(
                        stringResource(R.string.result_deepl_not_supported_hint),
                        language
                    )
                }

                else -> {
                    String.format(
                        stringResource(R.string.result_yandex_not_supported_hint),
                        language
                    )
                }
            }
            // Centers the hint with 34dp of space above and below, drawn in the outline color at
            // half opacity.
            Column(
                modifier = Modifier
                    .padding(vertical = 34.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = hint,
                    color = MaterialTheme.colorScheme.outline.copy(0.5f),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        } else if (loading) {
            // Both remembered values live only while this branch is in composition. Leaving the
            // loading state forgets them, and the next load starts the animation from the
            // beginning. The composition is null until the raw resource has been parsed.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading))
            // IterateForever keeps the progress looping for as long as the branch stays composed.
            val progress by animateLottieCompositionAsState(
                composition,
                iterations = LottieConstants.IterateForever
            )
            Box(
                modifier = Modifier
                    .padding(vertical = 20.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // Progress is passed as a lambda, so the value is read when drawing rather than
                // during composition, and each frame does not recompose this function.
                LottieAnimation(
                    composition = composition,
                    progress = { progress },
                    modifier = Modifier.size(80.dp)
                )
            }
        } else if (isError) {
            // As in the outer card, padding outside the clip forms a margin, and padding after the
            // background forms the inner inset. The error container color is used at 30% opacity.
            Column(
                modifier = Modifier
                    .padding(vertical = 30.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(18.dp))
                    .background(
                        MaterialTheme.colorScheme.errorContainer.copy(
                            alpha = 0.3f
                        )
                    )
                    .padding(vertical = 24.dp)
            ) {
                // Title and hint are each padded 24dp horizontally on their own, so the retry row
                // below can span the full width.
                Text(
                    text = stringResource(R.string.result_failed_title),
                    modifier = Modifier.padding(horizontal = 24.dp),
                    color = MaterialTheme.colorScheme.onErrorContainer,
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    text = stringResource(R.string.result_failed_hint),
                    modifier = Modifier.padding(start = 24.dp, top = 6.dp, end = 24.dp),
                    color = MaterialTheme.colorScheme.onErrorContainer,
                    style = MaterialTheme.typography.bodySmall
                )
                // Arrangement.End puts the retry action at the right edge of the panel.
                Row(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    // Padding, then clickable, then padding means the touch and ripple area
                    // includes the inner 12dp but not the outer 12dp margin. The panel stays until
                    // the caller clears isError.
                    Text(
                        text = stringResource(R.string.result_retry),
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .clickable { onRetryClick() }
                            .padding(12.dp),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }
        } else {
            // Lets the user long-press to select and copy parts of the result and alternatives,
            // separately from the copy icon, which always passes the whole text.
            SelectionContainer(Modifier.fillMaxWidth()) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center
                ) {
                    // The text is shown as given. An empty string still takes up its 24dp top and
                    // 10dp bottom padding.
                    Text(
                        text = text,
                        modifier = Modifier.padding(top = 24.dp, bottom = 10.dp),
                        color = MaterialTheme.colorScheme.outline,
                        style = MaterialTheme.typography.titleLarge
                    )
                    // The divider, the label and the rows appear only for a non-empty list, so the
                    // default emptyList shows the result text alone.
                    if (alternatives.isNotEmpty()) {
                        // Because the top padding comes before the height, the 14dp gap stays
                        // transparent, and only the 1dp line below it is painted as a divider.
                        Spacer(
                            modifier = Modifier
                                .padding(top = 14.dp)
                                .height(1.dp)
                                .fillMaxWidth()
                                .background(
                                    MaterialTheme.colorScheme.outlineVariant.copy(
                                        alpha = 0.5f
                                    )
                                )
                        )
                        // The label uses the secondary color at half opacity, and its 12dp start
                        // padding lines it up with the alternative rows below.
                        Text(
                            text = stringResource(R.string.result_alternatives),
                            modifier = Modifier.padding(start = 12.dp, top = 18.dp, bottom = 12.dp),
                            color = MaterialTheme.colorScheme.secondary.copy(alpha = 0.5f),
                            style = MaterialTheme.typography.bodyMedium
                        )
                        // Each alternative is its own row and passes its own string to
                        // onAlterClick, which does nothing by default. Duplicate strings render
                        // as separate rows with the same value.
                        alternatives.forEach { value ->
                            Text(
                                text = value,
                                modifier = Modifier
                                    .padding(6.dp)
                                    .clip(RoundedCornerShape(12.dp))
                                    .clickable { onAlterClick(value) }
                                    .padding(6.dp),
                                color = MaterialTheme.colorScheme.outline,
                                style = MaterialTheme.typography.bodyLarge
                            )
                        }
                    }
                }
            }
        }
    }
}

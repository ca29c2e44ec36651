/*
 * Draws the photo result screen's header row. A back button sits at the start, and a weighted
 * spacer pushes the text and compare buttons to the end. Back and text are plain clicks that
 * forward to onBack and onText. Compare is press-and-hold: it reports onCompare(true) on press and
 * onCompare(false) on release or cancel. It keeps that state in a local touching flag that shrinks
 * and tints the button, while the caller decides what comparing shows.
 */
package com.gartevia.translatemaster.presentation.photo

import android.view.MotionEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.gartevia.translatemaster.R
import com.gartevia.translatemaster.ext.advancedShadow

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PhotoResultHeader(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onText: () -> Unit,
    onCompare: (Boolean) -> Unit
) {
    // Purely visual state, remembered across recompositions. Only the compare gesture writes it,
    // and it drives that button's scale and background.
    var touching by remember {
        mutableStateOf(false)
    }
    Row(
        modifier
            .fillMaxWidth()
            .padding(start = 24.dp, end = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(60.dp)
                .advancedShadow(
                    alpha = .05f,
                    cornersRadius = 30.dp,
                    shadowBlurRadius = 10.dp,
                    offsetX = 2.dp,
                    offsetY = 2.dp
                )
                .clip(RoundedCornerShape(30.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                .clickable { onBack() },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = "back",
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.onBackground
            )
        }
        // The spacer takes all leftover width. For example, on a 360dp row: 360 - 48 padding - 60
        // - 60 - 72 (compare's 12dp gap plus its 60dp circle) leaves 120dp of spacer.
        Spacer(Modifier.weight(1f))
        Box(
            modifier = Modifier
                .size(60.dp)
                .advancedShadow(
                    alpha = .05f,
                    cornersRadius = 30.dp,
                    shadowBlurRadius = 10.dp,
                    offsetX = 2.dp,
                    offsetY = 2.dp
                )
                .clip(RoundedCornerShape(30.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                .clickable { onText() },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_text),
                contentDescription = "text",
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.onBackground
            )
        }
        // Padding comes before size, so the 12dp gap lies outside the 60dp circle. Scale comes
        // before shadow, clip and background, so all three draw at 90% while held.
        Box(
            modifier = Modifier
                .padding(start = 12.dp)
                .size(60.dp)
                .scale(if (touching) .9f else 1f)
                .advancedShadow(
                    alpha = .05f,
                    cornersRadius = 30.dp,
                    shadowBlurRadius = 10.dp,
                    offsetX = 2.dp,
                    offsetY = 2.dp
                )
                .clip(RoundedCornerShape(30.dp))
                .background(if (touching) MaterialTheme.colorScheme.surfaceContainerLow else MaterialTheme.colorScheme.surfaceContainerLowest)
                .pointerInteropFilter {
                    // Compare is active only while the button is held down
                    when (it.action) {
                        // Only down and up/cancel have branches. ACTION_MOVE matches nothing, so
                        // sliding the finger off the button keeps compare on until the finger
                        // lifts.
                        MotionEvent.ACTION_DOWN -> {
                            touching = true
                            onCompare(true)
                        }

                        // Handling CANCEL as well as UP resets both the flag and the caller when
                        // the system aborts the gesture. Otherwise the button could stay shrunk
                        // and compare stay on.
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            touching = false
                            onCompare(false)
                        }
                    }
                    // Returning true for every event, including ACTION_DOWN, claims the gesture so
                    // the later UP or CANCEL is delivered here. Returning false on down would mean
                    // the release never arrives.
                    return@pointerInteropFilter true
                },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_compare),
                contentDescription = "compare",
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.onBackground
            )
        }
    }
}

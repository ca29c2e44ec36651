/*
 * Lets the user pinch-zoom and drag whatever is placed in a fixed-size box. The content is drawn
 * through a graphics layer, so its layout size does not change, and the clip hides anything that
 * spills over the box.
 */
package com.gartevia.translatemaster.presentation.photo

import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * A box of the given size whose content can be pinch-zoomed (1x to 5x) and panned, the pan kept
 * inside the zoomed area.
 */
@Composable
fun TransformableBox(
    boxWidth: Dp,
    boxHeight: Dp,
    content: @Composable BoxScope.() -> Unit
) {
    val widthPx = with(LocalDensity.current) { boxWidth.toPx() }
    val heightPx = with(LocalDensity.current) { boxHeight.toPx() }
    var scale by remember { mutableFloatStateOf(1f) }
    var offset by remember { mutableStateOf(Offset.Zero) }
    // Scale is clamped first so the pan limits use the new zoom. Zoomed content grows by (scale -
    // 1) times the box size, half of that on each side. For a 300 px wide box at 2x, x may range
    // from -150 to 150; at 1x the limit is 0, so panning is locked. The pan delta is multiplied by
    // scale, and any rotation is ignored.
    val state = rememberTransformableState { zoomChange, panChange, _ ->
        scale = (scale * zoomChange).coerceIn(1f, 5f)
        val maxX = (scale - 1) * widthPx / 2
        val maxY = (scale - 1) * heightPx / 2
        offset = Offset(
            (offset.x + panChange.x * scale).coerceIn(-maxX, maxX),
            (offset.y + panChange.y * scale).coerceIn(-maxY, maxY)
        )
    }
    // transformable comes before graphicsLayer, so gestures are measured in the unscaled box and
    // not in the zoomed content.
    Box(
        modifier = Modifier
            .size(boxWidth, boxHeight)
            .clipToBounds()
            .transformable(state)
            .graphicsLayer(scaleX = scale, scaleY = scale, translationX = offset.x, translationY = offset.y),
        contentAlignment = Alignment.Center,
        content = content
    )
}

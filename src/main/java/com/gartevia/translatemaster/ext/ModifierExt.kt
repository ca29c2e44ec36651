/*
 * Compose modifiers: a shadow drawn on the canvas with the framework Paint's shadow layer, and two
 * click helpers that differ only in their indication.
 */
package com.gartevia.translatemaster.ext

import androidx.compose.foundation.clickable
import androidx.compose.material3.ripple
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws a soft shadow of a rounded rectangle the size of the element behind it: a transparent fill
 * whose paint carries a shadow layer of [color] at [alpha].
 */
fun Modifier.advancedShadow(
    color: Color = Color.Black,
    alpha: Float = 0f,
    cornersRadius: Dp = 0.dp,
    shadowBlurRadius: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp
) = drawBehind {
    val paint = Paint()
    paint.asFrameworkPaint().apply {
        // The fill is fully transparent, so only the shadow layer shows, not the rectangle.
        this.color = color.copy(alpha = 0f).toArgb()
        // Dp values become pixels at the draw scope's density; at the default alpha of 0 the
        // shadow itself is invisible, so callers pass an alpha.
        setShadowLayer(shadowBlurRadius.toPx(), offsetX.toPx(), offsetY.toPx(), color.copy(alpha = alpha).toArgb())
    }
    drawIntoCanvas {
        // The rectangle spans the whole element; an offsetY of 4.dp at density 2 moves the shadow
        // 8 px down.
        it.drawRoundRect(0f, 0f, size.width, size.height, cornersRadius.toPx(), cornersRadius.toPx(), paint)
    }
}

/** A click without any indication. */
fun Modifier.noRippleClickable(onClick: () -> Unit) =
    clickable(interactionSource = null, indication = null, onClick = onClick)

/** A click with an unbounded ripple, for small icons. */
fun Modifier.rippleClickable(onClick: () -> Unit) =
    clickable(interactionSource = null, indication = ripple(bounded = false), onClick = onClick)

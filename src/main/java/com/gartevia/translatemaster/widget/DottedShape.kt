/*
 * Outlines a dashed line whose dashes are spread evenly across the width it is given.
 */
package com.gartevia.translatemaster.widget

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * A row of dashes across the width: each [step] holds a dash of half its length, the step
 * stretched so the dashes fill the width evenly.
 */
data class DottedShape(val step: Dp) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // The step count is rounded and kept at least 1. A 100 px width with a 30 px step gives 3
        // steps of 33.3 px, each dash 16.7 px wide. A zero width still gives one dash of zero
        // width.
        val stepsCount = (size.width / with(density) { step.toPx() }).roundToInt().coerceAtLeast(1)
        val actualStep = size.width / stepsCount
        return Outline.Generic(Path().apply {
            for (i in 0 until stepsCount) {
                addRect(Rect(Offset(i * actualStep, 0f), Size(actualStep / 2, size.height)))
            }
        })
    }
}

package com.gartevia.translatemaster.data.vo

import android.graphics.Rect

/**
 * A line of text paired with the Rect that bounds it.
 */
data class TextLine(
    val text: String,
    val boundingBox: Rect
)

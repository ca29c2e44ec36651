package com.gartevia.translatemaster.data.vo

/**
 * Text read back from a translator page, with the page's alternative translations if it shows any.
 */
data class WebTranslateResult(
    val content: String,
    val alternatives: List<String> = emptyList()
)

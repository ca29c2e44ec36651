package com.gartevia.translatemaster.data.vo

/**
 * Translation request carrying source language, target language and the text.
 */
data class TranslateRequest(
    val from: String,
    val to: String,
    val text: String,
)

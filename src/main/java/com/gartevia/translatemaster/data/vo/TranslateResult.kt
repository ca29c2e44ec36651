package com.gartevia.translatemaster.data.vo

/**
 * One engine's result on the result and photo screens. error marks a failed read; the two
 * not-supported flags mark a side whose language the engine lacks.
 */
data class TranslateResult(
    val content: String,
    val alternatives: List<String> = emptyList(),
    val error: Boolean = false,
    val fromNotSupported: Boolean = false,
    val toNotSupported: Boolean = false
) {
    /**
     * The form the web-page readers use: useSourceLanguage is set when no translation was read.
     */
    constructor(
        content: String,
        useSourceLanguage: Boolean,
        notSupportFrom: Boolean = false,
        notSupportTo: Boolean = false,
        alternatives: List<String> = emptyList()
    ) : this(content, alternatives, useSourceLanguage, notSupportFrom, notSupportTo)
}

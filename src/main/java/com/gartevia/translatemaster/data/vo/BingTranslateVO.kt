/*
 * One entry of the Bing translate request body, holding text.
 */
package com.gartevia.translatemaster.data.vo

data class BingTranslateVO(
    val Text: String
)

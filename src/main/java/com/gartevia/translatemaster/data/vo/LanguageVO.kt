/*
 * Language entry pairing name, code and nameInCountry as given.
 */
package com.gartevia.translatemaster.data.vo

data class LanguageVO(val name: String, val code: String, val nameInCountry: String)

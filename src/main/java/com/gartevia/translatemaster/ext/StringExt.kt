package com.gartevia.translatemaster.ext

/**
 * Splits a translation of lines joined with [separator] back into lines. Engines may change the
 * whitespace around the marker, so it splits on the trimmed marker and trims each piece. A null or
 * empty translation gives no lines.
 */
fun String?.splitResult(separator: String): List<String> =
    this?.takeIf { it.isNotEmpty() }?.split(separator.trim())?.map { it.trim() } ?: emptyList()

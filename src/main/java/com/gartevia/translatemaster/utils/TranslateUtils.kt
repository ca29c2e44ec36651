/*
 * Computes the tk token from the text alone, with no key or state.
 */
package com.gartevia.translatemaster.utils

object TranslateUtils {
    /**
     * The `tk` parameter of the translate endpoint: two 32-bit hashes over the text's UTF-8 bytes,
     * FNV-1a (a) and a multiply-by-31 rolling hash xor'ed with a (b), written "a.b" as unsigned
     * decimals.
     */
    fun calculateToken(text: String): String {
        var a = 0x811C9DC5.toInt()
        var b = 0
        // Int arithmetic wraps on overflow, and toUInt later reads the bits as unsigned. Empty
        // text skips the loop and b stays 0, so both halves print the same number.
        for (byte in text.toByteArray(Charsets.UTF_8)) {
            val v = byte.toInt() and 0xFF
            a = (a xor v) * 0x01000193
            b = b * 31 + v
        }
        return "${a.toUInt()}.${(a xor b).toUInt()}"
    }
}

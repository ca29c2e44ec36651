/*
 * Holds separator string constants, plain values with no logic of their own.
 */
package com.gartevia.translatemaster.core.constant

class Split {
    companion object {
        const val SPLIT_LINE = "\n723416\n"
        const val SPLIT_LINE_SPACE = "\n\n 1.2.3 \n\n"
        const val SPLIT_LINE_LATIN = "\nQWERTY\n"
        const val SPLIT_LINE_SHORTER = "1.2.3"
    }
}

/*
 * Stand-in for ML Kit's Chinese recognizer options: selects tesseract's chi_sim data (eng where it is not
 * installed). No network.
 */
package com.google.mlkit.vision.text.chinese

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface

class ChineseTextRecognizerOptions private constructor() : TextRecognizerOptionsInterface {
    class Builder {
        fun build() = ChineseTextRecognizerOptions()
    }
}

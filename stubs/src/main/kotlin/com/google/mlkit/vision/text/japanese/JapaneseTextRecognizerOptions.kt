/*
 * Stand-in for ML Kit's Japanese recognizer options: selects tesseract's jpn data (eng where it is not
 * installed). No network.
 */
package com.google.mlkit.vision.text.japanese

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface

class JapaneseTextRecognizerOptions private constructor() : TextRecognizerOptionsInterface {
    class Builder {
        fun build() = JapaneseTextRecognizerOptions()
    }
}

/*
 * Stand-in for ML Kit's Korean recognizer options: selects tesseract's kor data (eng where it is not
 * installed). No network.
 */
package com.google.mlkit.vision.text.korean

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface

class KoreanTextRecognizerOptions private constructor() : TextRecognizerOptionsInterface {
    class Builder {
        fun build() = KoreanTextRecognizerOptions()
    }
}

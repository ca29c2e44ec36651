/*
 * Stand-in for ML Kit's InputImage: holds the bytes of the image file for the tesseract-backed
 * recognizer. No network.
 */
package com.google.mlkit.vision.common

import android.content.Context
import android.net.Uri
import java.io.IOException

class InputImage private constructor(internal val bytes: ByteArray) {
    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun fromFilePath(context: Context, imageUri: Uri): InputImage {
            // Kept raw; ML Kit decodes the file into a bitmap.
            val bytes = context.contentResolver.openInputStream(imageUri)?.use { it.readBytes() }
                ?: throw IOException("Cannot open image $imageUri")
            return InputImage(bytes)
        }
    }
}

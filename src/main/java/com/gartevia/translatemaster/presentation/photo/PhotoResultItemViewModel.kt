/*
 * Holds Compose-observable display state for one photo result and computes a scale that fits the
 * image's pixel bounds into the measured display area. init supplies the Uri and updateImageSize
 * supplies the area. Both should run before updateRatio, which reads uri, screenSize and
 * screenRatio.
 */
package com.gartevia.translatemaster.presentation.photo

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import timber.log.Timber

@HiltViewModel
class PhotoResultItemViewModel @Inject constructor() : ViewModel() {
    var uri: Uri? by mutableStateOf(null)
    var imageLoadSuccess by mutableStateOf(false)
    /**
     * Plain field, not Compose state, so changing it alone does not trigger recomposition.
     */
    var screenSize = IntSize(0, 0)
    var scale by mutableStateOf(1f)
    var ratio by mutableStateOf(1f)
    var screenRatio by mutableStateOf(1f)

    fun init(uri: Uri?) {
        this.uri = uri
    }

    fun updateImageSize(size: IntSize) {
        screenSize = size
        Timber.d("screenRatio = ${screenRatio}")
        // For example, 1080x1920 gives 0.5625.
        screenRatio = size.width / size.height.toFloat()
    }

    fun updateRatio(ratio: Float) {
        this.ratio = ratio
        Timber.d("ratio = ${ratio}")

        uri?.let {
            // Only read the image bounds, without decoding the pixels
            val imageAnalysisOption = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            // With inJustDecodeBounds set, only outWidth and outHeight are filled in. The file is
            // read from the Uri's path.
            BitmapFactory.decodeFile(it.path, imageAnalysisOption)

            val screenWidth = screenSize.width
            val screenHeight = screenSize.height

            var resultWidth = 0
            var resultHeight = 0

            // A ratio below 1 gives a portrait orientation, with the shorter side as the width.
            // For example, 4000x3000 becomes 3000x4000.
            if (ratio < 1f) {
                resultWidth = imageAnalysisOption.outWidth.coerceAtMost(imageAnalysisOption.outHeight)
                resultHeight = imageAnalysisOption.outWidth.coerceAtLeast(imageAnalysisOption.outHeight)
            } else {
                resultWidth = imageAnalysisOption.outWidth.coerceAtLeast(imageAnalysisOption.outHeight)
                resultHeight = imageAnalysisOption.outWidth.coerceAtMost(imageAnalysisOption.outHeight)
            }

            Timber.d("resultWidth = ${resultWidth} , resultHeight = ${resultHeight}")
            val resultRatio = resultWidth / resultHeight.toFloat()
            Timber.d("resultRatio = ${resultRatio}")

            // If the display is narrower than the image, the width is fitted; otherwise the height
            // is. For example, 0.5625 < 0.75 gives 1080/3000 = 0.36.
            scale = if (screenRatio < resultRatio) {
                screenWidth / resultWidth.toFloat()
            } else {
                screenHeight / resultHeight.toFloat()
            }
            Timber.d("scale = ${scale}")

        }
    }
}

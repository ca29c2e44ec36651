/*
 * Shows a photo fitted inside the available space and, depending on the translation status, lays a
 * dimmed box over exactly the image's drawn rectangle, holding either a spinner or the recognised
 * text lines placed where they sit in the photo. The composable passes the view model the image
 * URI once, the laid-out container size and, after the image loads, its aspect ratio. It then
 * reads ratio, screenRatio and scale back from the view model to size the overlay and position
 * each line. The showOriginal flag hides the translated overlay without removing it from the
 * layout.
 */
package com.gartevia.translatemaster.presentation.photo

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.gartevia.translatemaster.data.vo.TextLine
import com.gartevia.translatemaster.widget.PhotoTranslateStatus
import com.gartevia.translatemaster.widget.TextViewComposable
import timber.log.Timber

@Composable
fun PhotoResultItem(
    imageUri: Uri,
    status: PhotoTranslateStatus,
    textLineList: List<TextLine>,
    showOriginal: Boolean
) {
    // Obtained through Hilt, so the instance is scoped to the nearest view model store owner
    // rather than to this composable call.
    val viewModel: PhotoResultItemViewModel = hiltViewModel()

    // Keyed on Unit, so init runs once when this item enters composition and does not run again if
    // a later recomposition passes a different imageUri.
    LaunchedEffect(Unit) {
        viewModel.init(imageUri)
    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // ContentScale.Fit letterboxes the image. onGloballyPositioned reports the container's
        // pixel size after each layout. onSuccess derives the ratio from the drawable's intrinsic
        // size, so a 4000×3000 photo gives 1.333.
        AsyncImage(
            model = imageUri,
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize()
                .onGloballyPositioned { coordinates ->
                    viewModel.updateImageSize(coordinates.size)
                },
            onSuccess = {
                val ratio =
                    it.result.drawable.intrinsicWidth.toFloat() / it.result.drawable.intrinsicHeight
                viewModel.imageLoadSuccess = true
                viewModel.updateRatio(ratio)
                Timber.d("imageSize = ${it.result.drawable.intrinsicWidth} * ${it.result.drawable.intrinsicHeight}")
            },
            contentScale = ContentScale.Fit,
        )
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Each overlay below must match the rectangle that Fit actually draws, so the dimming
            // and text line up with the visible image rather than the whole container.
            when (status) {
                PhotoTranslateStatus.LOADING -> {
                    // If the image ratio exceeds screenRatio, the box takes the full width and
                    // aspectRatio derives its height. Otherwise it takes the full height. For
                    // example, a ratio of 1.333 against 0.5 gives a full-width box.
                    Box(
                        modifier = if (viewModel.ratio > viewModel.screenRatio) {
                            Modifier
                                .fillMaxWidth()
                                .aspectRatio(viewModel.ratio)
                        } else {
                            Modifier
                                .fillMaxHeight()
                                .aspectRatio(viewModel.ratio)
                        }
                            .background(color = Color.Black.copy(0.2f)),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(42.dp),
                            color = Color.White
                        )
                    }
                }
                // Alpha 0 when showOriginal keeps the box and its text in the layout but makes
                // them invisible, so toggling back does not re-measure the lines.
                PhotoTranslateStatus.SUCCESS -> {
                    Box(
                        modifier =
                        if (viewModel.ratio > viewModel.screenRatio) {
                            Modifier
                                .fillMaxWidth()
                                .aspectRatio(viewModel.ratio)
                        } else {
                            Modifier
                                .fillMaxHeight()
                                .aspectRatio(viewModel.ratio)
                        }
                            .alpha(if (showOriginal) 0f else 1f)
                            .background(color = Color.Black.copy(0.2f)),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // With TopStart alignment, each line's start and top padding act as its
                        // offset from the image's top-left corner.
                        textLineList.forEach { textLine ->
                            // Map the line's bounding box from image pixels to scaled on-screen dp
                            with(LocalDensity.current) {
                                // Image pixels times scale, converted to dp. For example, a left
                                // edge at 200 px with scale 0.27 gives 54 px, which at density 2.0
                                // is 27 dp.
                                val left =
                                    (textLine.boundingBox.left * viewModel.scale).toDp()
                                val top =
                                    (textLine.boundingBox.top * viewModel.scale).toDp()
                                val width =
                                    (textLine.boundingBox.width() * viewModel.scale).toDp()
                                val height =
                                    (textLine.boundingBox.height() * viewModel.scale).toDp()
                                val text = textLine.text
                                // Negative offsets are clamped to zero because Compose padding
                                // rejects negative values. The white rounded background is drawn
                                // before the inner 4 dp padding, so the text is inset within the
                                // fixed-size box.
                                TextViewComposable(
                                    modifier = Modifier
                                        .padding(
                                            start = left.coerceAtLeast(0.dp),
                                            top = top.coerceAtLeast(0.dp)
                                        )
                                        .width(width)
                                        .height(height)
                                        .clip(RoundedCornerShape(3.dp))
                                        .background(Color.White)
                                        .padding(horizontal = 4.dp),
                                    text = text,
                                )
                            }
                        }
                    }
                }
                // The ERROR branch draws the same dimmed, image-sized box with a spinner as the
                // LOADING branch does.
                PhotoTranslateStatus.ERROR -> {
                    Box(
                        modifier = if (viewModel.ratio > viewModel.screenRatio) {
                            Modifier
                                .fillMaxWidth()
                                .aspectRatio(viewModel.ratio)
                        } else {
                            Modifier
                                .fillMaxHeight()
                                .aspectRatio(viewModel.ratio)
                        }
                            .background(color = Color.Black.copy(0.2f)),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(42.dp),
                            color = Color.White
                        )
                    }
                }
                else -> {
                }
            }
        }
    }

}

/*
 * Shows a single line of black text in a platform TextView whose font size shrinks or grows to fit
 * its bounds. The view is built once, and rememberUpdatedState plus the update block push each new
 * text into it.
 */
package com.gartevia.translatemaster.widget

import android.text.TextUtils
import android.util.TypedValue
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun TextViewComposable(
    modifier: Modifier,
    text: String
) {
    // Holding text in updated state lets update read the latest value without rebuilding the view.
    val currentText by rememberUpdatedState(text)
    AndroidView(factory = { context ->
        TextView(context).apply {
            // Min size 2, max size 100, step 1, unit TypedValue.COMPLEX_UNIT_SP.
            setAutoSizeTextTypeUniformWithConfiguration(
                2,
                100,
                1,
                TypedValue.COMPLEX_UNIT_SP
            )
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(Color.Black.toArgb())
        }
    }, modifier = modifier, update = { textView: TextView ->
        textView.text = currentText
    })
}

/*
 * Shows a one-button alert that explains photo translation. The caller owns whether the alert is
 * visible and hides it from onDismiss.
 */
package com.gartevia.translatemaster.presentation.photo

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.gartevia.translatemaster.R

/** Tells how photo translation works; closing it, by the button or outside, calls [onDismiss]. */
@Composable
fun OcrHintDialog(onDismiss: () -> Unit) {
    // The button and onDismissRequest share one callback, so the caller cannot tell a button tap
    // from a back press or a tap outside.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(R.string.photo_ocr_hint_ok))
            }
        },
        title = {
            Text(text = stringResource(R.string.photo_ocr_hint_title), style = MaterialTheme.typography.titleMedium)
        },
        text = {
            Text(
                text = stringResource(R.string.photo_ocr_hint_des),
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodyMedium
            )
        },
        containerColor = MaterialTheme.colorScheme.surfaceContainerLowest
    )
}

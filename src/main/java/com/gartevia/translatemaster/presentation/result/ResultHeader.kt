/*
 * Draws the result screen's top bar: a back button and a share button, each calling its own
 * callback.
 */
package com.gartevia.translatemaster.presentation.result

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.gartevia.translatemaster.R
import com.gartevia.translatemaster.widget.HeaderButton

/** Back button at the start, share button at the end. */
@Composable
fun ResultHeader(
    onBackClick: () -> Unit,
    onShareClick: () -> Unit
) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        HeaderButton(R.drawable.ic_back, "back", onBackClick)
        // The weighted spacer takes all the free width, which pushes the share button to the end
        // edge.
        Spacer(Modifier.weight(1f))
        HeaderButton(R.drawable.ic_share, "share", onShareClick)
    }
}

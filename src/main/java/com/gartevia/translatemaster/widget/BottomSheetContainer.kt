/*
 * Wraps the content of every bottom sheet in a full-width column on the lowest surface colour. A
 * small rounded handle sits at the top, and the children are centred horizontally.
 */
package com.gartevia.translatemaster.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/** The body of a bottom sheet: a drag handle on top, then the sheet's own content. */
@Composable
fun BottomSheetContainer(content: @Composable ColumnScope.() -> Unit) {
    Column(
        Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surfaceContainerLowest),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A 36 by 4 dp bar with 18 dp above and below it. It is only drawn and has no gesture
        // handling of its own.
        Box(
            Modifier
                .padding(vertical = 18.dp)
                .size(width = 36.dp, height = 4.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(MaterialTheme.colorScheme.outlineVariant)
        )
        // The content runs in the column's scope, so callers can use column modifiers such as
        // weight.
        content()
    }
}

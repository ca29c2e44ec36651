/*
 * Renders one row of the language list: the language name above its own-language name, inside a
 * rounded 60 dp pill, with a check icon when the row is selected. The caller decides which row is
 * selected and what a tap does.
 */
package com.gartevia.translatemaster.presentation.language

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.gartevia.translatemaster.R
import com.gartevia.translatemaster.data.vo.LanguageVO

/** One language as a pill with its own-language name; the selected one is tinted and checked. */
@Composable
fun LanguageItem(
    vo: LanguageVO,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // Modifier order matters here. The outer padding lies outside the clip and the click area, so
    // the gaps between rows are not tappable. The inner padding comes after clickable, so it
    // insets the text inside the tappable pill.
    Row(
        Modifier
            .padding(horizontal = 24.dp, vertical = 6.dp)
            .fillMaxWidth()
            .height(60.dp)
            .clip(RoundedCornerShape(60.dp))
            .background(
                if (isSelected) MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.5f)
                else MaterialTheme.colorScheme.surfaceContainerLowest
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text column takes the remaining width, which keeps the check icon at the end edge.
        Column(Modifier.weight(1f)) {
            Text(
                text = vo.name,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
            Text(
                text = vo.nameInCountry,
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // The icon is left out rather than hidden, so unselected rows give their text the full
        // width.
        if (isSelected) {
            Icon(
                painter = painterResource(R.drawable.ic_checked),
                contentDescription = "checked",
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.outline
            )
        }
    }
}

/*
 * Draws one tappable settings row as a pill-shaped surface holding an icon, a label and an
 * optional trailing slot filled by the caller. Tapping anywhere inside the pill calls onClick.
 */
package com.gartevia.translatemaster.presentation.settings

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
fun SettingItem(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    label: String,
    onClick: () -> Unit,
    trailing: @Composable () -> Unit = {}
) {
    // Modifier order matters here. The first padding sits outside the clip and background, so it
    // leaves a 24dp margin around the pill. Clipping comes before clickable, which keeps the
    // ripple inside the rounded shape. The last padding insets the content. A 60dp corner on a
    // 60dp-high row is capped at half the height, which gives fully round ends.
    Row(
        modifier
            .padding(horizontal = 24.dp)
            .height(60.dp)
            .clip(RoundedCornerShape(60.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerLowest)
            .clickable { onClick() }
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = "",
            modifier = Modifier.size(24.dp)
        )
        // weight(1f) lets the label take the leftover width, which pushes trailing to the end
        // edge.
        Text(
            text = label,
            modifier = Modifier
                .padding(start = 18.dp)
                .weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
        // With the default empty lambda, nothing is drawn after the label.
        trailing()
    }
}

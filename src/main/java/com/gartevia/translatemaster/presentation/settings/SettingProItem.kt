/*
 * Draws the settings entry that leads to the upgrade: a crown icon, the upgrade label and a
 * forward arrow inside a rounded 60 dp pill that calls onClick when tapped. All three use the
 * on-primary-container colour so they read on the pill's background.
 */
package com.gartevia.translatemaster.presentation.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.translatemaster.R

/** The upgrade entry: a SettingItem-shaped pill in the primary container colour with the crown. */
@Composable
fun SettingProItem(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The caller's modifier comes first, outside the padding, clip and click area, so it can
    // position the whole pill. The outer padding stays outside the tappable area.
    Row(
        modifier
            .padding(horizontal = 24.dp)
            .height(60.dp)
            .clip(RoundedCornerShape(60.dp))
            .background(MaterialTheme.colorScheme.primaryContainer)
            .clickable { onClick() }
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_crown),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.onPrimaryContainer
        )
        // The weighted label pushes the arrow to the end edge, and its 18 dp start padding spaces
        // it from the crown.
        Text(
            text = stringResource(R.string.settings_upgrade),
            modifier = Modifier
                .padding(start = 18.dp)
                .weight(1f),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            style = MaterialTheme.typography.bodyLarge
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.onPrimaryContainer
        )
    }
}

/*
 * Draws a 60 dp round icon button on the lowest surface colour with a faint offset shadow, as used
 * by the screen headers. The caller supplies the icon's accessibility description.
 */
package com.gartevia.translatemaster.widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.gartevia.translatemaster.ext.advancedShadow

/** The round, shadowed icon button of the screen headers. */
@Composable
fun HeaderButton(@DrawableRes icon: Int, description: String, onClick: () -> Unit) {
    // The shadow comes before the clip, so the clip does not cut it off. The 30 dp corner radius
    // is half the 60 dp size, which makes a circle. Because clickable comes after clip, the ripple
    // stays inside the circle.
    Box(
        modifier = Modifier
            .size(60.dp)
            .advancedShadow(
                alpha = 0.05f,
                cornersRadius = 30.dp,
                shadowBlurRadius = 10.dp,
                offsetX = 2.dp,
                offsetY = 2.dp
            )
            .clip(RoundedCornerShape(30.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerLowest)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            modifier = Modifier.size(24.dp),
            painter = painterResource(icon),
            contentDescription = description,
            tint = MaterialTheme.colorScheme.onBackground
        )
    }
}

/*
 * Draws a strip holding a tappable chip with the source language name, a swap icon, and a tappable
 * chip with the target language name. The composable keeps no state of its own. It shows the names
 * of the two LanguageVO values it is given and passes each tap to the matching callback. The
 * caller owns the selection and the swap, and must pass new values for the labels to change.
 */
package com.gartevia.translatemaster.presentation.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.gartevia.translatemaster.R
import com.gartevia.translatemaster.data.vo.LanguageVO
import com.gartevia.translatemaster.ext.advancedShadow
import com.gartevia.translatemaster.ext.rippleClickable

@Composable
fun LanguageSection(
    modifier: Modifier = Modifier,
    from: LanguageVO,
    to: LanguageVO,
    onClickFrom: () -> Unit,
    onClickTo: () -> Unit,
    onTransfer: () -> Unit,
) {
    // Modifier order matters here. The shadow is set before the clip, so it is drawn outside the
    // clipped shape. The background comes after the clip, so it fills only that shape, with
    // rounded top corners and square bottom corners. Padding comes last, so 120dp of height minus
    // 30dp top and bottom leaves exactly 60dp for the chips.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(120.dp)
            .advancedShadow(
                alpha = 0.03f,
                shadowBlurRadius = 20.dp,
                offsetY = 2.dp,
                offsetX = 2.dp
            )
            .clip(
                shape = RoundedCornerShape(
                    topStart = 20.dp,
                    topEnd = 20.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp,
                )
            )
            .background(MaterialTheme.colorScheme.surfaceContainerLowest)
            .padding(
                vertical = 30.dp,
                horizontal = 24.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Both chips use weight(1f), so they split the width left over after the icon equally. The
        // clickable comes after the clip, so the ripple stays inside the pill. It comes before the
        // padding, so the whole pill can be tapped.
        val modifierFrom = Modifier
            .height(60.dp)
            .weight(1f)
            .clip(RoundedCornerShape(30.dp))
            .background(MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.5f))
            .clickable { onClickFrom() }
            .padding(horizontal = 20.dp)

        Box(modifier = modifierFrom, contentAlignment = Alignment.Center) {
            // Long names are cut to one line with an ellipsis, so the chip never grows taller than
            // 60dp.
            Text(
                text = from.name,
                color = MaterialTheme.colorScheme.onBackground,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge
            )
        }

        // The tap handler comes after the padding and size, so only the 24dp icon responds to
        // taps, not the 12dp gaps beside it.
        Icon(
            painter = painterResource(id = R.drawable.ic_transfer),
            contentDescription = "",
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .size(24.dp)
                .rippleClickable { onTransfer() }
        )

        // This matches modifierFrom so both chips look and size the same; only the callback
        // differs.
        val modifierTo = Modifier
            .height(60.dp)
            .weight(1f)
            .clip(RoundedCornerShape(30.dp))
            .background(MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.5f))
            .clickable { onClickTo() }
            .padding(horizontal = 20.dp)

        Box(modifier = modifierTo, contentAlignment = Alignment.Center) {
            Text(
                text = to.name,
                color = MaterialTheme.colorScheme.onBackground,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}

/*
 * Draws the top app bar of the home screen as one row with three parts: a left action slot, the
 * app name centered in the remaining width, and a settings button on the right. The caller
 * supplies showBack and isPro, and these two flags decide what the left slot shows and whether a
 * Pro badge follows the title. The three click lambdas only pass taps back to the caller, and the
 * header keeps no state of its own.
 */
package com.gartevia.translatemaster.presentation.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.translatemaster.R
import com.gartevia.translatemaster.ext.advancedShadow

/**
 * Stateless header that fills the width. The 60dp top padding pushes it below the status bar area.
 * Each click is reported through the matching lambda.
 */
@Composable
fun HomeHeader(
    modifier: Modifier = Modifier,
    showBack: Boolean,
    isPro: Boolean,
    onClickPro: () -> Unit,
    onClickSettings: () -> Unit,
    onBack: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 60.dp, end = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // showBack is checked first, so while it is true the crown button is hidden even for a
        // non-Pro user. isPro then affects only the badge.
        if (showBack) {
            // Size 60dp with a 30dp corner radius makes a circle. The shadow modifier comes before
            // clip, so the clip does not cut off the shadow.
            Box(
                modifier = Modifier
                    .size(60.dp)
                    .advancedShadow(
                        alpha = 0.05f,
                        cornersRadius = 30.dp,
                        offsetX = 2.dp,
                        offsetY = 2.dp,
                        shadowBlurRadius = 10.dp
                    )
                    .clip(RoundedCornerShape(30.dp))
                    .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                    .clickable(onClick = onBack),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    modifier = Modifier.size(24.dp),
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = "back",
                    tint = MaterialTheme.colorScheme.onPrimaryContainer
                )
            }
        } else {
            // The upgrade crown appears only for users who are not Pro. Tapping it calls
            // onClickPro.
            if (!isPro) {
                // Two backgrounds are stacked here: an opaque surface color first, then
                // primaryContainer at half alpha drawn on top as a tint.
                Box(
                    modifier = Modifier
                        .size(60.dp)
                        .advancedShadow(
                            alpha = 0.05f,
                            cornersRadius = 30.dp,
                            offsetX = 2.dp,
                            offsetY = 2.dp,
                            shadowBlurRadius = 10.dp
                        )
                        .clip(RoundedCornerShape(30.dp))
                        .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                        .background(MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.5f))
                        .clickable(onClick = onClickPro),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        modifier = Modifier.size(24.dp),
                        painter = painterResource(R.drawable.ic_crown),
                        contentDescription = "crown",
                        tint = MaterialTheme.colorScheme.onPrimaryContainer
                    )
                }
            } else {
                // Stands in for the crown button so the title does not shift left for Pro users.
                // Padding is applied before size, so the spacer takes 24 + 60 = 84dp.
                Spacer(
                    modifier = Modifier
                        .padding(start = 24.dp)
                        .size(60.dp)
                )
            }
        }
        // weight(1f) gives this row all the width left between the two side slots. The title is
        // centered within that space, not across the whole screen.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.app_name),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
            )
            // The badge depends only on isPro, so it also shows while the back button is visible.
            if (isPro){
                // The first padding adds a 6dp gap outside the pill. The padding after background
                // sits inside the yellow fill and sets the pill's inner spacing.
                Box(
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(Color(0xFFDECD30))
                        .padding(horizontal = 8.dp, vertical = 2.dp)
                ){
                    Text(
                        text = "Pro",
                        color = Color.Black,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
        }
        // The settings button shows in every state and uses the same circular shadowed style as
        // the left slot.
        Box(
            modifier = Modifier
                .size(60.dp)
                .advancedShadow(
                    alpha = 0.05f,
                    cornersRadius = 30.dp,
                    offsetX = 2.dp,
                    offsetY = 2.dp,
                    shadowBlurRadius = 10.dp
                )
                .clip(RoundedCornerShape(30.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                .clickable(onClick = onClickSettings),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                modifier = Modifier.size(24.dp),
                painter = painterResource(R.drawable.ic_settings),
                contentDescription = "settings",
                tint = MaterialTheme.colorScheme.onBackground
            )
        }
    }
}

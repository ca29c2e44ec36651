/*
 * Shows a modal bottom sheet where the user picks a male or female voice. VoiceSheet hosts Content
 * inside a ModalBottomSheetLayout whose sheet is shown and hidden only through the caller's
 * ModalBottomSheetState. Content draws two tappable rows and marks the one that matches
 * voiceIsMale. A tap only reports the choice through onSelected; nothing here stores it or hides
 * the sheet, so the caller must pass back the new voiceIsMale for the checkmark to move.
 */
package com.gartevia.translatemaster.presentation.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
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
import com.gartevia.translatemaster.widget.BottomSheetContainer

/**
 * The opt-in is required because ModalBottomSheetLayout and ModalBottomSheetState from the
 * material library are experimental APIs.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VoiceSheet(
    bottomSheetState: ModalBottomSheetState,
    voiceIsMale: Boolean,
    onSelected: (isMale: Boolean) -> Unit
) {
    // The main content is empty, so this layout only supplies the sheet and its scrim over
    // whatever screen the caller draws it on. The top corners are rounded by 18dp and the bottom
    // corners are square because the sheet rises from the bottom edge.
    ModalBottomSheetLayout(
        sheetContent = {
            // Sheet content
            BottomSheetContainer {
                // Both values are passed through unchanged, so the sheet keeps no selection state
                // of its own.
                Content(
                    voiceIsMale = voiceIsMale,
                    onSelected = onSelected
                )
            }
        },
        sheetState = bottomSheetState,
        sheetShape = RoundedCornerShape(18.dp, 18.dp, 0.dp, 0.dp),
        content = { }
    )
}

/**
 * The two rows differ only in label, color roles and the boolean each one reports. Row 1 reports
 * true and is checked when voiceIsMale is true. Row 2 reports false and is checked when
 * voiceIsMale is false.
 */
@Composable
internal fun Content(voiceIsMale: Boolean, onSelected: (isMale: Boolean) -> Unit) {
    // The 30dp side padding and 36dp bottom padding keep the rows away from the sheet edges.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(start = 30.dp, top = 0.dp, end = 30.dp, bottom = 36.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Male
        Row(
            Modifier
                .fillMaxWidth()
                .clickable { onSelected(true) },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // A corner radius of 42dp on a 42dp box is larger than half its size, so the radius is
            // clamped to 21dp and the shape becomes a circle. The background is drawn at half
            // alpha.
            Box(
                Modifier
                    .size(42.dp)
                    .clip(RoundedCornerShape(42.dp))
                    .background(MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.5f)),
                contentAlignment = Alignment.TopStart
            ) {
                // Modifier.align(Center) overrides the Box's TopStart content alignment, so the
                // 24dp icon sits 9dp in from each edge.
                Icon(
                    painter = painterResource(id = R.drawable.ic_voice),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.Center),
                    tint = MaterialTheme.colorScheme.primary
                )
            }
            // weight(1f) lets the label take all remaining width, which pushes the checkmark to
            // the end of the row.
            Text(
                text = stringResource(R.string.settings_voice_male),
                modifier = Modifier
                    .padding(start = 18.dp)
                    .weight(1f),
                style = MaterialTheme.typography.bodyMedium
            )
            // This condition and the one in the female row are exact opposites, so exactly one
            // checkmark is shown at any time.
            if (voiceIsMale)
                Icon(
                    painter = painterResource(id = R.drawable.ic_checked),
                    contentDescription = "checked",
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.outline
                )
        }
        // Female
        Row(
            Modifier
                .padding(start = 0.dp, top = 30.dp, end = 0.dp, bottom = 0.dp)
                .fillMaxWidth()
                .clickable { onSelected(false) },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // This badge matches the male one, but it uses the tertiary color roles so the two
            // options look different.
            Box(
                Modifier
                    .size(42.dp)
                    .clip(RoundedCornerShape(42.dp))
                    .background(MaterialTheme.colorScheme.tertiaryContainer.copy(alpha = 0.5f)),
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_voice),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.Center),
                    tint = MaterialTheme.colorScheme.tertiary
                )
            }
            Text(
                text = stringResource(R.string.settings_voice_female),
                modifier = Modifier
                    .padding(start = 18.dp)
                    .weight(1f),
                style = MaterialTheme.typography.bodyMedium
            )
            if (!voiceIsMale)
                Icon(
                    painter = painterResource(id = R.drawable.ic_checked),
                    contentDescription = "checked",
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.outline
                )
        }
    }
}

/*
 * Draws the top bar of the language picker: a back button that calls onClose, and a title chosen
 * by isFrom, set 60 dp down from the top.
 */
package com.gartevia.translatemaster.presentation.language

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gartevia.translatemaster.R
import com.gartevia.translatemaster.widget.HeaderButton

/**
 * Back button and a centred title. The OCR language is a source language, so [isFrom] is set for
 * both the OCR and the "from" choice and shows the "from" title.
 */
@Composable
fun LanguageHeader(
    isFrom: Boolean,
    onClose: () -> Unit
) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 60.dp, end = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        HeaderButton(R.drawable.ic_back, "back", onClose)
        // The weighted title takes all the width between the button and the spacer, so text
        // centred in it sits at the screen centre only while both sides stay 60 dp wide.
        Text(
            text = stringResource(if (isFrom) R.string.language_title_from else R.string.language_title_to),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        // Balances the back button so the title stays centred.
        Spacer(Modifier.size(60.dp))
    }
}

/*
 * Embeds a SmileyRating view in Compose and turns each smiley selection into a boolean: true for
 * GREAT, false for any other type.
 */
package com.gartevia.translatemaster.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.hsalf.smileyrating.SmileyRating

@Composable
fun RatingBar(
    modifier: Modifier = Modifier,
    onSelect: (up: Boolean) -> Unit
) {
    // The listener is set only in factory, so it keeps the onSelect from the first composition.
    AndroidView(factory = { context ->
        val rating = SmileyRating(context)
        rating.setSmileySelectedListener(object : SmileyRating.OnSmileySelectedListener {
            override fun onSmileySelected(type: SmileyRating.Type) {
                if (type == SmileyRating.Type.GREAT) {
                    onSelect(true)
                } else {
                    onSelect(false)
                }
            }
        })
        rating
    }, modifier = modifier)
}

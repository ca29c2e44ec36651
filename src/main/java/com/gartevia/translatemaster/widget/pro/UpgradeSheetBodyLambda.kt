package com.gartevia.translatemaster.widget.pro

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/** Content shown inside the upgrade sheet's bottom sheet container. */
internal class UpgradeSheetBodyLambda(
    private val onUpgraded: () -> Unit
) {
    /**
     * The ColumnScope argument is unused; only onUpgraded reaches Content.
     */
    @Composable
    operator fun invoke(bottomSheetContainer: ColumnScope) {
        Content(onUpgraded = onUpgraded)
    }
}

package com.gartevia.translatemaster.widget.pro

import kotlinx.coroutines.CoroutineScope

/** Coroutine body launched from [Content]; it just reports the upgrade. */
internal class UpgradeSheetContentLambda(
    private val onUpgraded: () -> Unit
) {
    /**
     * The scope is unused; the upgrade is reported once per invocation.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        onUpgraded()
    }
}

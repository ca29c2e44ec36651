/*
 * Hands a new boolean straight to AppStatusManager.updateShowRateUsStatus; the use case adds no
 * checks or state of its own.
 */
package com.gartevia.translatemaster.domain.usecase

import com.gartevia.translatemaster.core.appstatus.AppStatusManager

import javax.inject.Inject

class UpdateShowRateUsStatusUseCase @Inject constructor(
    private val appStatusManager: AppStatusManager,
) {
    operator fun invoke(newValue: Boolean) {
        appStatusManager.updateShowRateUsStatus(newValue)
    }
}

/*
 * Exposes AppStatusManager's showRateUsStatus producer unchanged, so this use case adds no state
 * or logic of its own.
 */
package com.gartevia.translatemaster.domain.usecase

import com.gartevia.translatemaster.core.appstatus.AppStatusManager
import com.gartevia.translatemaster.core.producer.MutableProducer
import javax.inject.Inject

class GetShowRateUsStatusUseCase @Inject constructor(
    private val appStatusManager: AppStatusManager
) {

    operator fun invoke(): MutableProducer<Boolean> {
        return appStatusManager.showRateUsStatus
    }
}

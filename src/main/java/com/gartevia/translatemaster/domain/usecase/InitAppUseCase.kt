/*
 * Runs the app start-up steps in a fixed order: billing init, then remote config init, then cache
 * clearing, which starts in the background and returns at once.
 */
package com.gartevia.translatemaster.domain.usecase

import com.gartevia.translatemaster.core.config.RemoteConfig
import com.gartevia.translatemaster.domain.usecase.billing.InitBillingUseCase
import javax.inject.Inject

class InitAppUseCase @Inject constructor(
    private val initBillingUseCase: InitBillingUseCase,
    private val remoteConfig: RemoteConfig,
    private val clearCacheUseCase: ClearCacheUseCase
) {

    fun init() {
        initBillingUseCase.init()
        remoteConfig.init()
        clearCacheUseCase.clearCache()
    }
}

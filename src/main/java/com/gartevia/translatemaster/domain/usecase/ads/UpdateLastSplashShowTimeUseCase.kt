/*
 * Passes a show time to AdsManager.updateLastShowTime through update rather than invoke, so
 * callers must call update(time) explicitly.
 */
package com.gartevia.translatemaster.domain.usecase.ads

import com.gartevia.translatemaster.core.ads.AdsManager

import javax.inject.Inject

class UpdateLastSplashShowTimeUseCase @Inject constructor(
    private val adsManager: AdsManager
) {
    fun update(time: Long) {
        adsManager.updateLastShowTime(time)
    }
}

/*
 * Triggers AdsManager.loadSplashAds and returns nothing, so any loaded ad must be read through a
 * separate call.
 */
package com.gartevia.translatemaster.domain.usecase.ads

import com.gartevia.translatemaster.core.ads.AdsManager

import javax.inject.Inject

class FetchSplashAdUseCase @Inject constructor(
    private val adsManager: AdsManager
) {
    operator fun invoke() {
        adsManager.loadSplashAds()
    }
}

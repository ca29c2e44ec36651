/*
 * Triggers AdsManager.loadInterstitialAds and returns nothing, so any loaded ad must be read
 * through a separate call.
 */
package com.gartevia.translatemaster.domain.usecase.ads

import com.gartevia.translatemaster.core.ads.AdsManager

import javax.inject.Inject

class FetchInterstitialAdsUseCase @Inject constructor(
    private val adsManager: AdsManager
) {
    operator fun invoke() {
        adsManager.loadInterstitialAds()
    }
}

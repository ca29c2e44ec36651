/*
 * Returns whatever AdsManager.getAppInterstitialAd gives back; the result is nullable, so callers
 * must handle null before showing anything.
 */
package com.gartevia.translatemaster.domain.usecase.ads

import com.google.android.gms.ads.interstitial.InterstitialAd
import com.gartevia.translatemaster.core.ads.AdsManager

import javax.inject.Inject

class GetInterstitialAdsUseCase @Inject constructor(
    private val adsManager: AdsManager
) {
    operator fun invoke(): InterstitialAd? {
        return adsManager.getAppInterstitialAd()
    }
}

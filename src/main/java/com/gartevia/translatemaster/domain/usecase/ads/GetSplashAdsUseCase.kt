/*
 * Returns the AppOpenAd from AdsManager.getAppOpenAd; it may be null, so callers need a null check
 * before showing it.
 */
package com.gartevia.translatemaster.domain.usecase.ads

import com.google.android.gms.ads.appopen.AppOpenAd
import com.gartevia.translatemaster.core.ads.AdsManager

import javax.inject.Inject

class GetSplashAdsUseCase @Inject constructor(
    private val adsManager: AdsManager
) {
    operator fun invoke(): AppOpenAd? {
        return adsManager.getAppOpenAd()
    }
}

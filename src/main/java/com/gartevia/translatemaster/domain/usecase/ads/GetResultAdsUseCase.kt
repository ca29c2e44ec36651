/*
 * Returns AdsManager.resultAdsProducer with no wrapping in between, so callers get the
 * MutableProducer of NativeAd that the manager's property returns.
 */
package com.gartevia.translatemaster.domain.usecase.ads

import com.google.android.gms.ads.nativead.NativeAd
import com.gartevia.translatemaster.core.ads.AdsManager
import com.gartevia.translatemaster.core.producer.MutableProducer

import javax.inject.Inject

class GetResultAdsUseCase @Inject constructor(
    private val adsManager: AdsManager
) {
    operator fun invoke(): MutableProducer<NativeAd> {
        return adsManager.resultAdsProducer
    }
}

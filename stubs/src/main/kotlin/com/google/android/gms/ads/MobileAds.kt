/*
 * Stand-in for Google Mobile Ads' core types (com.google.android.gms.ads): a plain local ad service.
 * No network, no ad server: loads answer on the main looper with a stand-in ad, full-screen ads
 * report shown and then dismissed. Only the members the app calls.
 */
package com.google.android.gms.ads

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

object MobileAds {
    @JvmStatic
    fun initialize(context: Context) {
        // Only logs, while Google Mobile Ads starts its SDK here.
        Log.d("Ads", "Stand-in Mobile Ads initialized for ${context.packageName}")
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}

class VideoOptions private constructor(val startMuted: Boolean, val clickToExpandRequested: Boolean) {
    class Builder {
        private var startMuted = true
        private var clickToExpandRequested = false

        fun setStartMuted(startMuted: Boolean) = apply { this.startMuted = startMuted }

        fun setClickToExpandRequested(requested: Boolean) = apply { clickToExpandRequested = requested }

        fun build() = VideoOptions(startMuted, clickToExpandRequested)
    }
}

class LoadAdError(val code: Int, val message: String)

abstract class AdListener {
    open fun onAdFailedToLoad(adError: LoadAdError) {}

    open fun onAdImpression() {}

    open fun onAdClicked() {}
}

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}

    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}

    open fun onAdDismissedFullScreenContent() {}
}

/** The media of a native ad; the stand-in's ads carry a plain image. */
interface MediaContent {
    val mainImage: Drawable?
}

/** Loads native ads for one ad unit: each requested ad arrives on the main looper. */
class AdLoader private constructor(
    private val adUnitId: String,
    private val onNativeAdLoaded: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener?,
) {
    fun loadAds(adRequest: AdRequest, maxNumberOfAds: Int) {
        val handler = Handler(Looper.getMainLooper())
        // Posts exactly maxNumberOfAds ads and ignores the request, unlike Google Mobile Ads,
        // which may deliver fewer or call onAdFailedToLoad.
        repeat(maxNumberOfAds) {
            handler.post { onNativeAdLoaded?.onNativeAdLoaded(NativeAd(adUnitId, adListener)) }
        }
    }

    class Builder(context: Context, private val adUnitId: String) {
        private var onNativeAdLoaded: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { onNativeAdLoaded = listener }

        fun withAdListener(listener: AdListener) = apply { adListener = listener }

        /** Accepted as the real loader does; the stand-in's single media image ignores the options. */
        fun withNativeAdOptions(options: NativeAdOptions) = this

        fun build() = AdLoader(adUnitId, onNativeAdLoaded, adListener)
    }
}

/** What a full-screen ad's show does here: it reports shown, then (the user closing it) dismissed. */
internal fun showFullScreen(adUnitId: String, callback: FullScreenContentCallback?) {
    Log.d("Ads", "Stand-in full-screen ad shown: $adUnitId")
    val handler = Handler(Looper.getMainLooper())
    handler.post { callback?.onAdShowedFullScreenContent() }
    handler.post { callback?.onAdDismissedFullScreenContent() }
}

/*
 * Loads and holds the app's ads. Native result ads are pushed through resultAdsProducer, while
 * app-open and interstitial ads are kept in fields and handed out by the getters. All three load
 * methods return early when billingStatus reports pro. Loads are asynchronous, so the getters
 * return null until a callback has stored an ad. updateLastShowTime feeds a 60-second gate in
 * getAppOpenAd, and the interstitial is cleared on dismissal so another can be loaded.
 */
package com.gartevia.translatemaster.core.ads

import android.content.Context

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.gartevia.translatemaster.core.config.LocalConfig
import com.gartevia.translatemaster.core.config.RemoteConfig
import com.gartevia.translatemaster.core.producer.MutableProducer

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class AdsManager @Inject constructor(
	@ApplicationContext private val context: Context,
	private val localConfig: LocalConfig,
	private val remoteConfig: RemoteConfig
) {
	/**
	 * Receives the native ads fetched for the result ad unit; nothing arrives for pro users
	 * because no load is started.
	 */
	val resultAdsProducer = MutableProducer<NativeAd>()

	/**
	 * Filled only by the asynchronous load callbacks; interstitialAd is also set back to null when
	 * its ad is dismissed.
	 */
	private var openAd: AppOpenAd? = null
	private var interstitialAd: InterstitialAd? = null

	/**
	 * True while an interstitial request is in flight, blocking duplicate loads; it is reset on
	 * both success and failure.
	 */
	private var loadingInterstitial = false

	/**
	 * Time in millis of the last splash show. It starts at 0, so the 60-second gate never blocks
	 * the first request.
	 */
	private var lastSplashShowTime: Long = 0

	fun loadResultAds() {
		loadAds(remoteConfig.adsResult())
	}

	private fun loadAds(adId: String) {
		if (localConfig.billingStatus.isPro()) {
			return
		}
		val videoOptions = VideoOptions.Builder()
			.setStartMuted(true)
			.setClickToExpandRequested(false)
			.build()
		val adLoader = AdLoader.Builder(context, adId)
			.forNativeAd { ad: NativeAd ->
				Timber.d("ads loaded.")
				// The unit id is read again at callback time, so the ad is published only if it
				// matches the current result unit.
				if (adId == remoteConfig.adsResult()) {
					resultAdsProducer.update(ad)
				}
			}
			.withAdListener(object : AdListener() {
				override fun onAdFailedToLoad(adError: LoadAdError) {
					Timber.d("load ads failed! code = ${adError.code} msg = ${adError.message}")
				}

				override fun onAdImpression() {
					super.onAdImpression()
					Timber.d("ads impression")
					Firebase.analytics.logEvent("ads_shows", null)
				}

				override fun onAdClicked() {
					super.onAdClicked()
					Timber.d("ads clicked")
					Firebase.analytics.logEvent("ads_clicked", null)
				}
			})
			.withNativeAdOptions(
				NativeAdOptions.Builder()
					.setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
					.setVideoOptions(videoOptions)
					.setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_LEFT)
					.build()
			)
			.build()
		// Requests a single native ad; results arrive through the callbacks above, not as a return
		// value.
		adLoader.loadAds(AdRequest.Builder().build(), 1)
	}

	fun getAppOpenAd(): AppOpenAd? {
		if (localConfig.billingStatus.isPro()) {
			return null
		}
		// Example: after updateLastShowTime(t), a call at t + 30,000 ms returns null, while from t
		// + 60,000 ms on the stored ad is returned.
		if (System.currentTimeMillis() - lastSplashShowTime < 60 * 1000L) {
			return null
		}
		// Null if no splash ad has loaded yet.
		return openAd
	}

	fun getAppInterstitialAd(): InterstitialAd? {
		// This getter's gate is shouldShowAds rather than a direct pro check.
		if (localConfig.shouldShowAds(remoteConfig)) {
			return interstitialAd
		}
		return null
	}

	fun updateLastShowTime(time: Long) {
		lastSplashShowTime = time
	}

	fun loadSplashAds() {
		if (localConfig.billingStatus.isPro()) {
			return
		}
		val adRequest: AdRequest = AdRequest.Builder().build()
		// The result only becomes visible later through getAppOpenAd; a failure is logged and
		// leaves openAd unchanged.
		AppOpenAd.load(
			context,
			remoteConfig.adsSplash(),
			adRequest,
			AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
			object : AppOpenAd.AppOpenAdLoadCallback() {
				override fun onAdLoaded(ad: AppOpenAd) {
					Timber.d("Splash ad loaded")
					openAd = ad
				}

				override fun onAdFailedToLoad(loadAdError: LoadAdError) {
					Timber.d("Splash ad load failed")
				}
			}
		)
	}

	fun loadInterstitialAds() {
		if (localConfig.billingStatus.isPro()) {
			Timber.d("isPro, no need to load interstitial ads")
			return
		}
		// The three early exits cover pro users, a load already in flight, and an ad that is still
		// held.
		if (loadingInterstitial) {
			Timber.d("loading Interstitial, no need to load interstitial ads")
			return
		}
		if (interstitialAd != null) {
			Timber.d("interstitialAd is not null, no need to load interstitial ads")
			return
		}
		val adRequest: AdRequest = AdRequest.Builder().build()
		loadingInterstitial = true
		InterstitialAd.load(
			context,
			remoteConfig.adsInterstitial(),
			adRequest,
			object : InterstitialAdLoadCallback() {
				override fun onAdLoaded(ad: InterstitialAd) {
					Timber.d("Interstitial ad loaded")
					interstitialAd = ad
					// Clearing the field on dismissal lets the next loadInterstitialAds call fetch
					// a fresh ad instead of stopping at the non-null check.
					interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
						override fun onAdDismissedFullScreenContent() {
							super.onAdDismissedFullScreenContent()
							interstitialAd = null
						}
					}
					loadingInterstitial = false
				}

				override fun onAdFailedToLoad(loadAdError: LoadAdError) {
					Timber.d("Interstitial ad load failed")
					// Reset so that a later call can retry; interstitialAd stays null.
					loadingInterstitial = false
				}
			}
		)
	}
}

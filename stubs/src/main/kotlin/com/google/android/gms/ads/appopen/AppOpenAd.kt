/*
 * Stand-in for Google Mobile Ads' AppOpenAd: a plain local ad. No network: load answers on the main
 * looper with an ad; show reports shown, then dismissed, to its FullScreenContentCallback.
 */
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.showFullScreen

class AppOpenAd private constructor(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity) {
        showFullScreen(adUnitId, fullScreenContentCallback)
    }

    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    companion object {
        const val APP_OPEN_AD_ORIENTATION_PORTRAIT = 1

        @JvmStatic
        fun load(
            context: Context,
            adUnitId: String,
            request: AdRequest,
            orientation: Int,
            loadCallback: AppOpenAdLoadCallback
        ) {
            // Request and orientation are ignored and onAdFailedToLoad never comes, unlike the
            // real SDK, whose loads can fail.
            Handler(Looper.getMainLooper()).post { loadCallback.onAdLoaded(AppOpenAd(adUnitId)) }
        }
    }
}

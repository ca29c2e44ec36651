/*
 * Stand-in for Google Mobile Ads' native ads (com.google.android.gms.ads.nativead): NativeAd,
 * NativeAdOptions, MediaView and NativeAdView. No network: the stand-in's ad has a headline, a call
 * to action and a plain media image; a NativeAdView records its impression when the ad is set and
 * reports clicks on its asset views to the loader's AdListener.
 */
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.VideoOptions

class NativeAd internal constructor(val adUnitId: String, private val adListener: AdListener?) {
    val headline: String? = "Test ad"
    val callToAction: String? = "Install"
    val mediaContent: MediaContent? = object : MediaContent {
        override val mainImage: Drawable = ColorDrawable(Color.LTGRAY)
    }

    private var impressionRecorded = false

    internal fun recordImpression() {
        if (!impressionRecorded) {
            impressionRecorded = true
            adListener?.onAdImpression()
        }
    }

    internal fun performClick() {
        adListener?.onAdClicked()
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}

class NativeAdOptions private constructor() {
    class Builder {
        /**
         * These setters drop their values, unlike the real builder, whose options shape the loaded
         * ad.
         */
        fun setMediaAspectRatio(mediaAspectRatio: Int) = this

        fun setVideoOptions(videoOptions: VideoOptions) = this

        fun setAdChoicesPlacement(adChoicesPlacement: Int) = this

        fun build() = NativeAdOptions()
    }

    companion object {
        const val NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE = 2
        const val ADCHOICES_BOTTOM_LEFT = 3
    }
}

class MediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val imageView = ImageView(context).also {
        addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun setImageScaleType(scaleType: ImageView.ScaleType) {
        imageView.scaleType = scaleType
    }

    fun setMediaContent(mediaContent: MediaContent) {
        imageView.setImageDrawable(mediaContent.mainImage)
    }
}

class NativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var headlineView: View? = null
    var callToActionView: View? = null
    var mediaView: MediaView? = null

    /** Registers the ad with this view: the impression is recorded and asset clicks are reported. */
    fun setNativeAd(ad: NativeAd) {
        listOfNotNull(headlineView, callToActionView, mediaView).forEach { view ->
            view.setOnClickListener { ad.performClick() }
        }
        // The impression counts as soon as the ad is set, while the real SDK records it once the
        // view shows on screen.
        ad.recordImpression()
    }
}

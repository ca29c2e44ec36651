/*
 * A FrameLayout that inflates a native-ad result layout into itself, fills it from a NativeAd
 * once, and forwards taps on its close control to a listener. showAds copies the headline,
 * call-to-action and media into the views, registers them with the ad view, and then attaches the
 * ad.
 */
package com.gartevia.translatemaster.widget.ads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.ads.nativead.NativeAd
import com.gartevia.translatemaster.databinding.LayoutAdsResultBinding
import timber.log.Timber

class ResultAdsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(
    context, attrs, defStyleAttr
) {

    private lateinit var binding: LayoutAdsResultBinding
    /**
     * Set by the first showAds call so later ads never rebind the views; nothing resets it.
     */
    private var show: Boolean = false

    /**
     * Read at click time, so it can be assigned after construction.
     */
    var onCloseAdsListener: OnCloseAdsListener? = null

    init {
        init(context)
    }

    private fun init(context: Context) {
        binding = LayoutAdsResultBinding.inflate(LayoutInflater.from(context), this, true)
        binding.closeAds.setOnClickListener {
            onCloseAdsListener?.onClose()
        }
    }

    fun showAds(ad: NativeAd) {
        if(!show) {
            Timber.d("showAds()")
            binding.headline.text = ad.headline
            binding.btnActionText.text = ad.callToAction
            binding.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)

            // Views are registered before setNativeAd so the ad view knows which view shows which
            // asset when the ad is attached.
            binding.adView.headlineView = binding.headline
            binding.adView.mediaView = binding.mediaView
            binding.adView.callToActionView = binding.btnAction

            // Media content may be null; in that case the media view is left without content.
            ad.mediaContent?.let {
                binding.mediaView.setMediaContent(it)
            }

            binding.adView.setNativeAd(ad)
        }

        // Outside the if, so the flag stays true on every call.
        show = true
    }
}

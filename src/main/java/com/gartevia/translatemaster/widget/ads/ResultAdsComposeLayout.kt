/*
 * Places a native ad layout, inflated through view binding, in a full-width column clipped to 18dp
 * rounded corners. The binding's ads view is given the ad and a close listener that forwards to
 * onCloseAds, and the root asks for one delayed relayout the first time.
 */
package com.gartevia.translatemaster.widget.ads

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.google.android.gms.ads.nativead.NativeAd
import com.gartevia.translatemaster.databinding.AdsLayoutComposeResultBinding
import com.gartevia.translatemaster.ext.requestLayoutWithDelay

@Composable
fun ResultAdsComposeLayout(
    modifier: Modifier = Modifier,
    nativeAd: NativeAd,
    onCloseAds: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(18.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Unlike factory, update can run more than once, so the ad and listener are reapplied on
        // each run, while the relayout below is guarded to happen once.
        AndroidViewBinding(factory = AdsLayoutComposeResultBinding::inflate, modifier = Modifier, update = {
            resultAdsView.showAds(nativeAd)
            resultAdsView.onCloseAdsListener = object : OnCloseAdsListener {
                override fun onClose() {
                    onCloseAds()
                }

            }
            // Request the delayed relayout only once per root view.
            if (root.tag != true) {
                root.requestLayoutWithDelay(300L)
                root.tag = true
            }
        })
    }
}

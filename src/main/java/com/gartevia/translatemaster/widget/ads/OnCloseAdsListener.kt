/*
 * Single-method callback an ads view calls when its ad is closed.
 */
package com.gartevia.translatemaster.widget.ads

interface OnCloseAdsListener {
    fun onClose()
}

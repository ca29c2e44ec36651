/*
 * Starts a billing flow by passing the activity, chosen ProductDetails and PurchaseListener to
 * BillingService.launchBillingFlow; purchase returns Unit, so outcomes come only through the
 * listener.
 */
package com.gartevia.translatemaster.domain.usecase.billing

import android.app.Activity

import com.android.billingclient.api.ProductDetails
import com.gartevia.comic.core.billing.PurchaseListener
import com.gartevia.translatemaster.core.billing.BillingService

import javax.inject.Inject

class PurchaseUseCase @Inject constructor(
    private val billingService: BillingService
) {
    fun purchase(activity: Activity, productDetails: ProductDetails, purchaseListener: PurchaseListener) {
        billingService.launchBillingFlow(activity, productDetails, purchaseListener)
    }
}

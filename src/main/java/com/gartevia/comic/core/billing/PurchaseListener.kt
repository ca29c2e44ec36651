/*
 * BillingService calls it with each purchase update, unfiltered, while it is the listener of the
 * last launched flow.
 */
package com.gartevia.comic.core.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * Hears the answer to one launched billing flow, as Play Billing gave it.
 */
interface PurchaseListener {
    fun onPurchase(billingResult: BillingResult, purchaseList: List<Purchase>?)
}

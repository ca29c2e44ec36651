/*
 * Connects once through init, then keeps two producers current. billingStatusProducer follows the
 * held purchases Play reports at connection and after each purchase. purchaseStatusProducer
 * follows the attempt started by launchBillingFlow. Every purchase update reaches
 * onPurchasesUpdated through the client's listener, which first forwards it to the last
 * PurchaseListener given and then acknowledges held purchases and stores their skus in
 * LocalConfig. init must run before the queries can get answers.
 */
package com.gartevia.translatemaster.core.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.gartevia.comic.core.billing.PurchaseListener
import com.gartevia.translatemaster.core.config.LocalConfig
import com.gartevia.translatemaster.core.producer.MutableProducer
import com.gartevia.translatemaster.data.vo.billing.BillingStatus
import com.gartevia.translatemaster.data.vo.billing.PurchaseStatus
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

/**
 * Play Billing for the pro subscription. The billing status follows the purchases Play reports,
 * and LocalConfig keeps a copy of it for the next start.
 */
@Singleton
class BillingService @Inject constructor(
    @ApplicationContext context: Context,
    private val localConfig: LocalConfig
) {
    /**
     * Starts from the stored status, so readers have a value before Play answers.
     */
    val billingStatusProducer = MutableProducer(localConfig.billingStatus)

    /**
     * Starts IDLE; launchBillingFlow moves it to PURCHASING and onPurchasesUpdated to SUCCEED or
     * FAILED, and nothing in this class sets it back to IDLE.
     */
    val purchaseStatusProducer = MutableProducer(PurchaseStatus.IDLE)

    /**
     * The listener of the billing flow launched last; it hears that flow's answer.
     */
    private var purchaseListener: PurchaseListener? = null

    /**
     * Every purchase update Play sends, for a flow launched here or not, arrives in
     * onPurchasesUpdated; pending purchases may arrive but are filtered out there.
     */
    private val billingClient = BillingClient.newBuilder(context)
        .setListener { billingResult, purchases -> onPurchasesUpdated(billingResult, purchases) }
        .enablePendingPurchases()
        .build()

    /**
     * Call once before the queries; until the connection is up, client calls answer with an error
     * code, which queryProductDetails turns into null.
     */
    fun init() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Timber.d("billing setup finished, code = ${billingResult.responseCode}")
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // On any other code the status keeps the copy LocalConfig had at start.
                    queryPurchases()
                }
            }

            override fun onBillingServiceDisconnected() {
                Timber.d("billing service disconnected")
            }
        })
    }

    /**
     * Null when Play answers either query with an error.
     */
    suspend fun queryProductDetails(
        subSkuList: List<String>,
        inAppSkuList: List<String>
    ): List<ProductDetails>? {
        // Subscriptions are asked first, and one failed query makes the whole answer null. With
        // subs ["a"] and no in-app skus, the in-app side is an empty list with no call to Play,
        // and the answer holds a's details.
        val subList = queryProductDetails(subSkuList, BillingClient.ProductType.SUBS) ?: return null
        val inAppList = queryProductDetails(inAppSkuList, BillingClient.ProductType.INAPP) ?: return null
        return subList + inAppList
    }

    private suspend fun queryProductDetails(skuList: List<String>, productType: String): List<ProductDetails>? {
        // Play refuses an empty product list, so an empty list is answered here.
        if (skuList.isEmpty()) {
            return emptyList()
        }
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(skuList.map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(productType)
                    .build()
            })
            .build()
        // The Play callback resumes the coroutine once; suspendCoroutine is not cancellable, so
        // the caller waits for Play's answer.
        return suspendCoroutine { cont ->
            billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
                Timber.d("query product details, code = ${billingResult.responseCode}, size = ${productDetailsList.size}")
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    cont.resume(productDetailsList)
                } else {
                    cont.resume(null)
                }
            }
        }
    }

    fun launchBillingFlow(activity: Activity, productDetails: ProductDetails, purchaseListener: PurchaseListener) {
        // Set before the launch so onPurchasesUpdated finds it; it replaces any earlier listener,
        // which then hears nothing more.
        this.purchaseListener = purchaseListener
        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
        // A subscription is bought through one of its offers; the first one is taken.
        productDetails.subscriptionOfferDetails?.firstOrNull()?.let {
            // An in-app product has no subscription offers, so no offer token is set for it.
            productDetailsParams.setOfferToken(it.offerToken)
        }
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams.build()))
            .build()
        // Set before launching so observers see PURCHASING even when the launch is refused and
        // FAILED follows at once.
        purchaseStatusProducer.update(PurchaseStatus.PURCHASING)
        val billingResult = billingClient.launchBillingFlow(activity, params)
        Timber.d("launch billing flow, code = ${billingResult.responseCode}")
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            purchaseStatusProducer.update(PurchaseStatus.FAILED)
        }
    }

    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Timber.d("purchases updated, code = ${billingResult.responseCode}, msg = ${billingResult.debugMessage}")
        // The listener gets the raw answer first, cancels and pending purchases included, before
        // the filtering below.
        purchaseListener?.onPurchase(billingResult, purchases)
        // A pending purchase is not paid yet, so it does not make the user pro.
        val heldList = purchases.orEmpty().filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        // An OK answer holding only a pending purchase leaves heldList empty and ends FAILED, as
        // does USER_CANCELED.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && heldList.isNotEmpty()) {
            acknowledge(heldList)
            // Skus of all held purchases are joined: two purchases with ["a"] and ["b"] give ["a",
            // "b"].
            localConfig.updateBillingStatus(heldList.flatMap { it.products })
            billingStatusProducer.update(localConfig.billingStatus)
            purchaseStatusProducer.update(PurchaseStatus.SUCCEED)
        } else {
            purchaseStatusProducer.update(PurchaseStatus.FAILED)
        }
    }

    /**
     * Only subscriptions are asked for, so the status set here holds subscription skus alone.
     */
    private fun queryPurchases() {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        billingClient.queryPurchasesAsync(params) { billingResult, purchases ->
            Timber.d("query purchases, code = ${billingResult.responseCode}, size = ${purchases.size}")
            // On an error the stored status is left as it was.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                val heldList = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                // Held purchases found by this query are acknowledged here too, not only those
                // that come through onPurchasesUpdated.
                acknowledge(heldList)
                // Only the purchases held now count, so a lapsed subscription ends pro.
                localConfig.setBillingStatus(BillingStatus(heldList.flatMap { it.products }))
                billingStatusProducer.update(localConfig.billingStatus)
            }
        }
    }

    /**
     * Play refunds a purchase that stays unacknowledged for three days.
     */
    private fun acknowledge(purchaseList: List<Purchase>) {
        // Only unacknowledged purchases get a request, and each result is only logged. A failed
        // acknowledge is tried again at the next query or update that reports the purchase.
        purchaseList.filter { !it.isAcknowledged }.forEach { purchase ->
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            billingClient.acknowledgePurchase(params) {
                Timber.d("acknowledge purchase, code = ${it.responseCode}")
            }
        }
    }
}

/*
 * Stand-in for Google Play Billing's client (com.android.billingclient.api): a plain local store.
 * No Play Store, no network, no payment: it connects at once, answers product details for every
 * product id asked (a yearly subscription with a free-trial phase and a price), holds no purchases,
 * and every billing flow ends unpaid (USER_CANCELED, no purchases). Only a test's own call to
 * TestStore.setPurchased makes queryPurchasesAsync answer purchased, acknowledged purchases.
 */
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    private val mainHandler = Handler(Looper.getMainLooper())

    var isReady = false
        private set

    fun startConnection(listener: BillingClientStateListener) {
        // Always connects with OK on the next main-looper turn and never calls
        // onBillingServiceDisconnected. Play Billing, by contrast, binds to the Play Store service
        // and can fail or disconnect.
        mainHandler.post {
            isReady = true
            listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
        }
    }

    fun endConnection() {
        isReady = false
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        // Every product id asked gets the same yearly offer, unlike Play Billing, which answers
        // only for products set up for the app.
        val details = params.productList.map { ProductDetails.yearlyWithTrial(it.productId, it.productType) }
        mainHandler.post { listener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK), details) }
    }

    /** Opens no payment sheet: the flow launches, then ends unpaid as if the user cancelled it. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        // The activity, params and isReady are all ignored, so any product or offer token gets the
        // same cancelled result.
        mainHandler.post {
            listener?.onPurchasesUpdated(
                BillingResult(BillingResponseCode.USER_CANCELED, "No payment: local stand-in store"),
                null
            )
        }
        return BillingResult(BillingResponseCode.OK)
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        val purchases = TestStore.purchases(params.productType)
        mainHandler.post { listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK), purchases) }
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val known = TestStore.purchases(null).any { it.purchaseToken == params.purchaseToken }
        val result = if (known) {
            BillingResult(BillingResponseCode.OK)
        } else {
            BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Unknown purchase token")
        }
        mainHandler.post { listener.onAcknowledgePurchaseResponse(result) }
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun enablePendingPurchases() = this

        /**
         * build() checks nothing, unlike Play Billing, whose build() throws when no purchases
         * listener was set; with no listener here, launchBillingFlow's result is dropped.
         */
        fun build() = BillingClient(listener)
    }

    object BillingResponseCode {
        const val SERVICE_TIMEOUT = -3
        const val FEATURE_NOT_SUPPORTED = -2
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_UNAVAILABLE = 2
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ERROR = 6
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
        const val NETWORK_ERROR = 12
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    companion object {
        /**
         * The context is ignored, while Play Billing uses it to reach the Play Store service.
         */
        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}

/**
 * Test hook of the stand-in (no real Play Billing member): only a test's own call sets purchases.
 * After setPurchased(ids), queryPurchasesAsync answers a purchased, acknowledged Purchase for each
 * id of that product type; setPurchased(emptyList()) clears them.
 */
object TestStore {
    @Volatile
    private var purchased: List<Purchase> = emptyList()

    @JvmStatic
    @JvmOverloads
    fun setPurchased(productIds: List<String>, productType: String = BillingClient.ProductType.SUBS) {
        purchased = productIds.map {
            Purchase(listOf(it), productType, Purchase.PurchaseState.PURCHASED, UUID.randomUUID().toString(), true)
        }
    }

    internal fun purchases(productType: String?): List<Purchase> =
        purchased.filter { productType == null || it.productType == productType }
}

class BillingResult internal constructor(val responseCode: Int, val debugMessage: String = "")

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)

    fun onBillingServiceDisconnected()
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

class ProductDetails private constructor(
    val productId: String,
    val productType: String,
    val name: String,
    val title: String,
    val description: String,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?,
) {
    class SubscriptionOfferDetails internal constructor(
        val basePlanId: String,
        val offerId: String?,
        val offerToken: String,
        val pricingPhases: PricingPhases,
    )

    class PricingPhases internal constructor(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase internal constructor(
        val formattedPrice: String,
        val priceAmountMicros: Long,
        val priceCurrencyCode: String,
        val billingPeriod: String,
        val billingCycleCount: Int,
        val recurrenceMode: Int,
    )

    object RecurrenceMode {
        const val INFINITE_RECURRING = 1
        const val FINITE_RECURRING = 2
        const val NON_RECURRING = 3
    }

    internal companion object {
        /** The local store's offer for any product: a one-week free trial, then $19.99 a year. */
        fun yearlyWithTrial(productId: String, productType: String): ProductDetails {
            val trial = PricingPhase("Free", 0, "USD", "P1W", 1, RecurrenceMode.FINITE_RECURRING)
            val yearly = PricingPhase("$19.99", 19_990_000, "USD", "P1Y", 0, RecurrenceMode.INFINITE_RECURRING)
            val offer = SubscriptionOfferDetails(
                basePlanId = "yearly",
                offerId = "free-trial",
                offerToken = "$productId:yearly:free-trial",
                pricingPhases = PricingPhases(listOf(trial, yearly)),
            )
            return ProductDetails(
                productId = productId,
                productType = productType,
                name = "Pro yearly",
                title = "Pro yearly ($productId)",
                description = "All features, no ads",
                subscriptionOfferDetails = if (productType == BillingClient.ProductType.SUBS) listOf(offer) else null,
            )
        }
    }
}

class Purchase internal constructor(
    val products: List<String>,
    internal val productType: String,
    val purchaseState: Int,
    val purchaseToken: String,
    val isAcknowledged: Boolean,
) {
    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }
}

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder internal constructor() {
            private var productId = ""
            private var productType = BillingClient.ProductType.SUBS

            fun setProductId(productId: String) = apply { this.productId = productId }

            fun setProductType(productType: String) = apply { this.productType = productType }

            fun build() = Product(productId, productType)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var productList: List<Product> = emptyList()

        fun setProductList(productList: List<Product>) = apply { this.productList = productList }

        fun build() = QueryProductDetailsParams(productList)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder internal constructor() {
        private var productType = BillingClient.ProductType.SUBS

        fun setProductType(productType: String) = apply { this.productType = productType }

        fun build() = QueryPurchasesParams(productType)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val productDetailsParamsList: List<ProductDetailsParams>) {
    class ProductDetailsParams private constructor(val productDetails: ProductDetails?, val offerToken: String?) {
        class Builder internal constructor() {
            private var productDetails: ProductDetails? = null
            private var offerToken: String? = null

            fun setProductDetails(productDetails: ProductDetails) = apply { this.productDetails = productDetails }

            fun setOfferToken(offerToken: String) = apply { this.offerToken = offerToken }

            fun build() = ProductDetailsParams(productDetails, offerToken)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var productDetailsParamsList: List<ProductDetailsParams> = emptyList()

        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = apply { productDetailsParamsList = list }

        fun build() = BillingFlowParams(productDetailsParamsList)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var purchaseToken = ""

        fun setPurchaseToken(purchaseToken: String) = apply { this.purchaseToken = purchaseToken }

        fun build() = AcknowledgePurchaseParams(purchaseToken)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

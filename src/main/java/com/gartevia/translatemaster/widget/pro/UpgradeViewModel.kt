/*
 * Backs an upgrade screen with Compose state. Once remote config reports a finished fetch, it
 * queries billing for the yearly trial product id that config names and publishes the matching
 * details. Separately, it mirrors the purchase status stream into observable state. init must be
 * called to start both collections; they run on the IO dispatcher in viewModelScope and stop when
 * the view model is cleared.
 */
package com.gartevia.translatemaster.widget.pro

import android.app.Activity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.gartevia.comic.core.billing.PurchaseListener
import com.gartevia.translatemaster.core.config.RemoteConfig
import com.gartevia.translatemaster.data.vo.RemoteConfigFetchStatus
import com.gartevia.translatemaster.data.vo.billing.PurchaseStatus
import com.gartevia.translatemaster.domain.common.data
import com.gartevia.translatemaster.domain.common.succeeded
import com.gartevia.translatemaster.domain.usecase.billing.GetPurchaseStatusUseCase
import com.gartevia.translatemaster.domain.usecase.billing.PurchaseUseCase
import com.gartevia.translatemaster.domain.usecase.billing.QueryProductDetailUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class UpgradeViewModel @Inject constructor(
    private val getPurchaseStatusUseCase: GetPurchaseStatusUseCase,
    private val purchaseUseCase: PurchaseUseCase,
    private val queryProductDetailUseCase: QueryProductDetailUseCase,
    private val remoteConfig: RemoteConfig
) : ViewModel() {
    /**
     * Stays null until loadSku returns a product whose id equals the yearly trial sku; Compose
     * readers recompose whenever it is set.
     */
    var yearlyProductDetail by mutableStateOf<ProductDetails?>(null)
    var purchaseStatus by mutableStateOf(PurchaseStatus.IDLE)

    fun init() {
        viewModelScope.launch(Dispatchers.IO) {
            remoteConfig.status.toFlow(true).collectLatest {
                Timber.d("remote config load status: ${it.name}")
                when(it) {
                    // The query also runs after a failed fetch, using whatever sku remoteConfig
                    // returns then; other statuses are ignored. Each terminal status starts a
                    // fresh loadSku coroutine, which collectLatest does not cancel because loadSku
                    // only launches it and returns.
                    RemoteConfigFetchStatus.SUCCEED,
                    RemoteConfigFetchStatus.FAILED -> {
                        loadSku()
                    }
                    else -> {}
                }
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            // purchaseStatus starts as IDLE and is replaced by each value the use case emits.
            getPurchaseStatusUseCase.invoke().toFlow(true).collectLatest {
                purchaseStatus = it
            }
        }
    }

    private fun loadSku() {
        viewModelScope.launch(Dispatchers.IO) {
            queryProductDetailUseCase.query(
                listOf(remoteConfig.skuProYearlyTrail()),
                emptyList()
            ).collectLatest {
                // Failed results are skipped and leave the earlier yearlyProductDetail in place.
                // Products with other ids are ignored, and if several match, the last one wins.
                if (it.succeeded) {
                    it.data?.forEach { productDetail ->
                        when(productDetail.productId) {
                            remoteConfig.skuProYearlyTrail() -> {
                                yearlyProductDetail = productDetail
                            }
                        }
                    }
                }
            }
        }
    }

    private val purchaseListener = object: PurchaseListener {
        override fun onPurchase(billingResult: BillingResult, purchaseList: List<Purchase>?) {

        }
    }

    fun purchase(activity: Activity, productDetails: ProductDetails) {
        purchaseUseCase.purchase(activity, productDetails, purchaseListener)
    }
}

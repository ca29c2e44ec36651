/*
 * Wraps BillingService.queryProductDetails two ways: query gives a cold Flow emitting one Result,
 * while querySync suspends and returns the raw nullable list. Both pass the subscription and
 * in-app SKU lists through unchanged.
 */
package com.gartevia.translatemaster.domain.usecase.billing

import com.android.billingclient.api.ProductDetails
import com.gartevia.translatemaster.core.billing.BillingService
import com.gartevia.translatemaster.data.vo.exception.LoadFailedException
import com.gartevia.translatemaster.domain.common.Result

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class QueryProductDetailUseCase @Inject constructor(
    private val billingService: BillingService
) {
    fun query(
        subSkuList: List<String>,
        inAppSkuList: List<String>
    ): Flow<Result<List<ProductDetails>>> {
        return flow {
            val list = billingService.queryProductDetails(subSkuList, inAppSkuList)
            // A null list becomes Result.Error with LoadFailedException, so collectors get exactly
            // one emission either way.
            if (list != null) {
                emit(Result.Success(list))
            } else {
                emit(Result.Error(LoadFailedException()))
            }
        }.catch {
            emit(Result.Error(it))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Unlike query, nulls and exceptions reach the caller unchanged, and it runs on the caller's
     * dispatcher.
     */
    suspend fun querySync(
        subSkuList: List<String>,
        inAppSkuList: List<String>
    ): List<ProductDetails>? {
        return billingService.queryProductDetails(subSkuList, inAppSkuList)
    }
}

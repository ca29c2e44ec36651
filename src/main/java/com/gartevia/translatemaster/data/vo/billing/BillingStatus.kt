/*
 * Pro status depends only on whether the sku list is empty, not on which skus it holds.
 */
package com.gartevia.translatemaster.data.vo.billing

/**
 * The skus of the purchases held, stored as JSON by LocalConfig. The user is pro while it holds
 * any.
 */
data class BillingStatus(
    val skuList: List<String> = emptyList()
) {
    fun isPro(): Boolean = skuList.isNotEmpty()
}

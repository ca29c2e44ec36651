package com.gartevia.translatemaster.data.vo.billing

/**
 * The skus of the purchases held, stored as JSON by LocalConfig. The user is pro while it holds
 * any.
 */
data class BillingStatus(
    val skuList: List<String> = emptyList()
) {
    val isPro: Boolean
        get() = skuList.isNotEmpty()

    /**
     * Function form of isPro; the JVM name keeps it apart from isPro's getter.
     */
    @JvmName("isProNow")
    fun isPro(): Boolean = isPro
}

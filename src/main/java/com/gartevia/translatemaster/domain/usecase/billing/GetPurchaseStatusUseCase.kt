/*
 * Returns BillingService.purchaseStatusProducer directly, giving callers the service's
 * MutableProducer of PurchaseStatus; the use case keeps no state and adds no transformation.
 */
package com.gartevia.translatemaster.domain.usecase.billing

import com.gartevia.translatemaster.core.billing.BillingService
import com.gartevia.translatemaster.core.producer.MutableProducer
import com.gartevia.translatemaster.data.vo.billing.PurchaseStatus

import javax.inject.Inject

class GetPurchaseStatusUseCase @Inject constructor(
    private val billingService: BillingService
) {
    operator fun invoke(): MutableProducer<PurchaseStatus> {
        return billingService.purchaseStatusProducer
    }
}

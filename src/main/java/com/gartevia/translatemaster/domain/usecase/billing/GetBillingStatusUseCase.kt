/*
 * Returns BillingService.billingStatusProducer directly, giving callers the service's
 * MutableProducer of BillingStatus; the use case keeps no state and adds no transformation.
 */
package com.gartevia.translatemaster.domain.usecase.billing

import com.gartevia.translatemaster.core.billing.BillingService
import com.gartevia.translatemaster.core.producer.MutableProducer
import com.gartevia.translatemaster.data.vo.billing.BillingStatus

import javax.inject.Inject

class GetBillingStatusUseCase @Inject constructor(
    private val billingService: BillingService
) {
    operator fun invoke(): MutableProducer<BillingStatus> {
        return billingService.billingStatusProducer
    }
}

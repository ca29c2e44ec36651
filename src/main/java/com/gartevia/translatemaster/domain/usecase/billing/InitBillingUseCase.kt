/*
 * Calls BillingService.init through init rather than invoke; it returns nothing and reports no
 * outcome to the caller.
 */
package com.gartevia.translatemaster.domain.usecase.billing

import com.gartevia.translatemaster.core.billing.BillingService

import javax.inject.Inject

class InitBillingUseCase @Inject constructor(
    private val billingService: BillingService
) {
    fun init() {
        billingService.init()
    }
}

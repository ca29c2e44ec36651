/*
 * Published by BillingService's purchase status producer, which starts at IDLE and never returns
 * to it there.
 */
package com.gartevia.translatemaster.data.vo.billing

/**
 * State of the latest purchase attempt: PURCHASING once the billing flow is launched, then
 * SUCCEED when a purchase is held or FAILED for any other answer (cancelled included).
 */
enum class PurchaseStatus {
    IDLE, PURCHASING, SUCCEED, FAILED
}

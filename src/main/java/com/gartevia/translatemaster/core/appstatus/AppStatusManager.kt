/*
 * Holds app-wide flags as a Hilt singleton; the rate-us flag starts false and
 * updateShowRateUsStatus pushes new values through a MutableProducer.
 */
package com.gartevia.translatemaster.core.appstatus

import com.gartevia.translatemaster.core.producer.MutableProducer

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppStatusManager @Inject constructor() {

    val showRateUsStatus = MutableProducer(value = false)

    fun updateShowRateUsStatus(newValue: Boolean) {
        showRateUsStatus.update(newValue)
    }
}

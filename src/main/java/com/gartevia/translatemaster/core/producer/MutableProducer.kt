/*
 * Gives Producer write access. update stores under valueLock, then calls every live observer with
 * the value and isGuaranteed. reset clears the value silently, while dispose also tells observers
 * to finish.
 */
package com.gartevia.translatemaster.core.producer

/**
 *
 * update between threads maybe conflict
 * */
class MutableProducer<T> : Producer<T> {

    /**
     * Producer's flows use this to choose a blocking send over one that can drop values.
     */
    val isGuaranteed: Boolean

    constructor(isGuaranteed: Boolean = true) : super() {
        this.isGuaranteed = isGuaranteed
    }

    constructor(value: T, isGuaranteed: Boolean = true) : super(value = value) {
        this.isGuaranteed = isGuaranteed
    }

    fun update(newValue: T) {
        synchronized(valueLock) {
            value = newValue
        }
        synchronized(observers) {
            for (observer in observers) {
                // Callbacks already collected by the garbage collector are skipped, but they stay
                // in the list.
                observer.get()?.onChanged(newValue, isGuaranteed)
            }
        }
    }

    fun reset() {
        synchronized(valueLock) {
            // No observer hears of this; later getCurrentValue calls return null until the next
            // update.
            value = null
        }
    }

    fun dispose() {
        synchronized(valueLock) {
            value = null
        }
        synchronized(observers) {
            for (observer in observers) {
                observer.get()?.onDisposed()
            }
        }
    }
}

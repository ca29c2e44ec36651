/*
 * Holds one nullable value and a list of weakly held callbacks, and can expose them as a Flow. The
 * list and the value each have their own lock, and MutableProducer is the subclass that writes and
 * notifies. toFlow registers one callback per collector, which forwards changes into a channel and
 * closes it on dispose. The callback is removed when collection stops.
 */
package com.gartevia.translatemaster.core.producer

import android.util.Log
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.runBlocking

open class Producer<T> {
    companion object {
        const val TAG = "Producer"
    }

    /**
     * TODO  some times get value from different threads
     * */
    protected val valueLock = Any()

    /**
     * Weak references mean the list does not keep callbacks alive; a toFlow callback stays
     * reachable through its own coroutine while collection runs.
     */
    protected val observers: MutableList<WeakReference<CallBack<T>>> = ArrayList()

    protected var value: T? = null

    constructor() {

    }

    constructor(value: T) {
        this.value = value
    }

    fun observe(callBack: CallBack<T>) {
        synchronized(observers) {
            // Identity comparison makes repeated observe calls with the same object add it only
            // once.
            if (!observers.any { callBack === it.get() }) {
                observers.add(WeakReference(callBack))
            }
        }
    }

    fun unobserve(callBack: CallBack<T>) {
        synchronized(observers) {
            with(observers.iterator()) {
                while (hasNext()) {
                    // Removes just the first match; entries whose referent was cleared are left in
                    // place.
                    if (callBack === next().get()) {
                        remove()
                        break
                    }
                }
            }
        }
    }

    fun getCurrentValue(): T? = synchronized(valueLock) {
        return@synchronized value
    }

    fun asFlow(isNotifyWhenObserve: Boolean = false): Flow<T> {
        val flow = toFlow(isNotifyWhenObserve)
        flow.flowOn(Dispatchers.IO)
        return flow
    }

    fun toFlow(isNotifyWhenObserve: Boolean = false): Flow<T> {
        return callbackFlow {
            val cb = object : CallBack<T> {
                override fun onChanged(value: T, isGuaranteed: Boolean) {
                    try {
                        if (isGuaranteed) {
                            // trySendBlocking waits for buffer room and so blocks the thread
                            // calling update, whereas trySend returns at once and drops the value
                            // when the buffer is full.
                            trySendBlocking(value)
                        } else {
                            trySend(value)
                        }
                    } catch (e: Exception) {
                        // Logging instead of rethrowing keeps one failing collector from stopping
                        // update from reaching the remaining observers.
                        Log.w(TAG, "${this@Producer.javaClass.name} : sendBlocking exception message = ${e.message}")
                    }
                }

                override fun onDisposed() {
                    channel.close()
                }
            }
            observe(cb)

            if (isNotifyWhenObserve) {
                // The blocking send follows the producer's own flag only for a MutableProducer; a
                // plain Producer always gets the dropping send.
                value?.let { cb.onChanged(it, isGuaranteed = this@Producer is MutableProducer<T> && this@Producer.isGuaranteed) }
            }

            // Suspends until the collector cancels or onDisposed closes the channel, then detaches
            // the callback so the producer stops sending.
            awaitClose {
                unobserve(cb)
            }
        }.flowOn(Dispatchers.IO)
    }

    interface CallBack<T> {
        fun onChanged(value: T, isGuaranteed: Boolean)
        fun onDisposed()
    }
}

/**
 * Blocks the calling thread until the flow completes; for a toFlow flow that happens only after
 * dispose closes its channel.
 */
fun <T> Flow<T>.observe(observer: (T) -> Unit) = runBlocking {
    collect { observer(it) }
    return@runBlocking {
        cancel()
    }
}

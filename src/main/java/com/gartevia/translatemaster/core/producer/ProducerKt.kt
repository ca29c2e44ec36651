package com.gartevia.translatemaster.core.producer

import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking

/**
 * Blocks the caller until the flow completes, and only then returns the canceller.
 */
fun <T> Flow<T>.observe(observer: (T) -> Unit) = runBlocking {
    collect { observer.invoke(it) }
    val scope = this
    return@runBlocking {
        scope.cancel()
    }
}

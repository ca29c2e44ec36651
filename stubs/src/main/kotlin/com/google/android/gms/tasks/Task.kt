/*
 * Stand-in for Google Play services' Task (com.google.android.gms.tasks): a one-shot result that the
 * Firebase, ML Kit and Play review stand-ins complete. As with the real one, listeners are called on
 * the main looper. No Play services, no network.
 */
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}

class Task<T> internal constructor() {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val listeners = ArrayList<OnCompleteListener<T>>()
    private var value: T? = null

    @Volatile
    var isComplete = false
        private set

    @Volatile
    var exception: Exception? = null
        private set

    val isSuccessful: Boolean
        get() = isComplete && exception == null

    /** The result of a successful task; throws while the task is pending or when it failed. */
    @Suppress("UNCHECKED_CAST")
    val result: T
        get() {
            check(isComplete) { "Task is not yet complete" }
            // A failure surfaces as a plain RuntimeException, whereas the real getResult throws
            // RuntimeExecutionException, a subclass carrying the same cause.
            exception?.let { throw RuntimeException(it) }
            return value as T
        }

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        synchronized(this) {
            if (!isComplete) {
                listeners.add(listener)
                return this
            }
        }
        mainHandler.post { listener.onComplete(this) }
        return this
    }

    fun addOnSuccessListener(listener: OnSuccessListener<T>): Task<T> =
        addOnCompleteListener { if (it.isSuccessful) listener.onSuccess(it.result) }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> =
        addOnCompleteListener { task -> task.exception?.let { listener.onFailure(it) } }

    internal fun setResult(result: T) = complete(result, null)

    internal fun setException(e: Exception) = complete(null, e)

    private fun complete(result: T?, e: Exception?) {
        val waiting = synchronized(this) {
            check(!isComplete) { "Task is already complete" }
            value = result
            exception = e
            isComplete = true
            listeners.toList().also { listeners.clear() }
        }
        waiting.forEach { listener -> mainHandler.post { listener.onComplete(this) } }
    }

    internal companion object {
        fun <T> forResult(result: T): Task<T> = Task<T>().apply { setResult(result) }

        fun <T> forException(e: Exception): Task<T> = Task<T>().apply { setException(e) }
    }
}

package com.gartevia.translatemaster.domain.common

import androidx.lifecycle.MutableLiveData

/**
 * A generic class that holds a value with its loading status.
 * @param <R>
 */
sealed class Result<out R> {

    /**
     * Loading and Error carry Nothing, so with out variance they fit any Result<T>.
     */
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Throwable) : Result<Nothing>()
    object Loading : Result<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            Loading -> "Loading"
        }
    }
}

/**
 * True only for Success with non-null data; Success(null) is not succeeded.
 */
val Result<*>.succeeded
    get() = this is Result.Success && data != null

/**
 * Also falls back when Success holds null, not only on Error or Loading.
 */
fun <T> Result<T>.successOr(fallback: T): T {
    return (this as? Result.Success<T>)?.data ?: fallback
}

val <T> Result<T>.data: T?
    get() = (this as? Result.Success<T>)?.data

val <T> Result<T>.error: Throwable?
    get() = (this as? Result.Error)?.exception

/**
 * Update given [liveData]'s value to [Result.data] if this result is [Result.Success].
 */
fun <T> Result<T>.updateOnSuccess(liveData: MutableLiveData<T>) {
    if (this is Result.Success) {
        liveData.value = data
    }
}

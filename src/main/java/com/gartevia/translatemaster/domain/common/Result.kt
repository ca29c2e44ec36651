package com.gartevia.translatemaster.domain.common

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

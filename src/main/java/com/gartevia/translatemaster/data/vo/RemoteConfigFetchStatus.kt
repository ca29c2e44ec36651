package com.gartevia.translatemaster.data.vo

/**
 * States of a remote config fetch, ending in succeeded or failed.
 */
enum class RemoteConfigFetchStatus {
    IDLE, FETCHING, SUCCEED, FAILED
}

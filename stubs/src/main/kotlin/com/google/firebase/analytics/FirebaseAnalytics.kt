/*
 * Stand-in for Firebase Analytics: logEvent writes the event to the log (tag FA) and keeps nothing.
 * No network, no upload.
 */
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    fun logEvent(name: String, params: Bundle?) {
        Log.d("FA", "Logging event: name=$name, params=$params")
    }

    internal companion object {
        val instance = FirebaseAnalytics()
    }
}

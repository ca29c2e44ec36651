/*
 * Stand-in for Firebase's FirebaseApp: holds the application context for the other Firebase
 * stand-ins. No Google services config, no network.
 */
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        /**
         * Replaced on each initializeApp; Firebase keeps and returns its first default app.
         */
        @Volatile
        private var instance: FirebaseApp? = null

        /** Each app start (each Robolectric test has its own application) sets the default app anew. */
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? =
            FirebaseApp(context.applicationContext ?: context).also { instance = it }

        @JvmStatic
        fun getInstance(): FirebaseApp =
            checkNotNull(instance) { "Default FirebaseApp is not initialized. Call FirebaseApp.initializeApp(Context) first." }
    }
}

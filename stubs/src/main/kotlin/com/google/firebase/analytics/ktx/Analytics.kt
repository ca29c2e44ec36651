/*
 * Stand-in for Firebase Analytics' ktx extension (Firebase.analytics). No network.
 */
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance

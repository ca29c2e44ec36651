/*
 * Stand-in for Play in-app review (com.google.android.play.core.review): a plain local review flow.
 * No Play Store, no network: requestReviewFlow succeeds with a ReviewInfo and launchReviewFlow
 * completes at once (the real flow, too, never tells whether the user rated).
 */
package com.google.android.play.core.review

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.Task

class ReviewInfo internal constructor()

class ReviewManager internal constructor(private val context: Context) {
    fun requestReviewFlow(): Task<ReviewInfo> = Task.forResult(ReviewInfo())

    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void?> {
        Log.d("Review", "Stand-in in-app review flow for ${context.packageName}")
        // Nothing is shown and both arguments are ignored; the real flow may show Play's rating
        // card.
        return Task.forResult(null)
    }
}

object ReviewManagerFactory {
    @JvmStatic
    fun create(context: Context): ReviewManager = ReviewManager(context.applicationContext ?: context)
}

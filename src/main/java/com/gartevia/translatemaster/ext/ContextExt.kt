/*
 * Turns CameraX's provider future into a suspending call that resumes on the main thread. When the
 * provider can't be obtained or its future fails, the error is only logged, and the caller's own
 * cancellation is the only way out.
 */
package com.gartevia.translatemaster.ext

import android.content.Context
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

/**
 * Waits for CameraX's provider. When CameraX cannot start (no camera), the caller stays suspended
 * and binds nothing.
 */
suspend fun Context.getCameraProvider(): ProcessCameraProvider = suspendCancellableCoroutine { continuation ->
    val future = runCatching { ProcessCameraProvider.getInstance(this) }
        .onFailure { Timber.e(it, "Camera provider unavailable") }
        .getOrNull() ?: return@suspendCancellableCoroutine
    // The listener runs after the future completes, so get() here returns at once.
    future.addListener({
        runCatching { future.get() }
            .onSuccess { continuation.resume(it) }
            .onFailure { Timber.e(it, "Camera provider unavailable") }
    }, ContextCompat.getMainExecutor(this))
}

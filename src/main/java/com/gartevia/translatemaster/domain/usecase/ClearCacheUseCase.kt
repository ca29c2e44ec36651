/*
 * Empties the "cache" and "photo" folders under the app's internal files directory on a background
 * IO coroutine, so clearCache returns before any file is deleted.
 */
package com.gartevia.translatemaster.domain.usecase

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClearCacheUseCase @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val scope = CoroutineScope(Dispatchers.IO)

    fun clearCache() {
        scope.launch(Dispatchers.IO) {
            File(context.filesDir, "cache").apply {
                if (exists() && isDirectory) {
                    // Only direct children are deleted: File.delete fails on a non-empty
                    // subdirectory, so nested content stays, and a null listing is skipped.
                    listFiles()?.forEach {
                        it.delete()
                    }
                }
            }
            File(context.filesDir, "photo").apply {
                if (exists() && isDirectory) {
                    listFiles()?.forEach {
                        it.delete()
                    }
                }
            }
        }
    }
}

/*
 * Reads every image row from the shared external MediaStore, newest modification first, maps each
 * to a Picto and emits the whole list once as a single Result.Success. The query runs only when
 * the flow is collected, on the collector's context, and each new collection repeats it.
 */
package com.gartevia.translatemaster.domain.usecase

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.gartevia.translatemaster.data.vo.Picto
import com.gartevia.translatemaster.domain.common.Result
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetStorageImageUseCase @Inject constructor(
    @ApplicationContext val context: Context
) {

    operator fun invoke(): Flow<Result<List<Picto>>> {
        return flow {
            val externalUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val projection = arrayOf(
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.DATE_MODIFIED,
                MediaStore.Images.ImageColumns.DATE_MODIFIED,
                MediaStore.Images.ImageColumns.WIDTH,
                MediaStore.Images.ImageColumns.HEIGHT,
            )
            val orderBy = "${MediaStore.Images.ImageColumns.DATE_MODIFIED} DESC"
            // A null cursor, as when the query cannot be answered, ends in an empty Success list
            // rather than an error.
            val cursor = context.contentResolver
                .query(externalUri, projection, null, null, orderBy)

            val dataList = ArrayList<Picto>()
            cursor?.use {
                while (it.moveToNext()) {
                    val id = it.getLong(it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID))
                    val path = it.getString(it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA))
                    val modified = it.getLong(it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_MODIFIED))
                    val width = it.getInt(it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.WIDTH))
                    val height = it.getInt(it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.HEIGHT))
                    // The last argument is true only when the path ends in lowercase ".gif", so a
                    // path ending in ".GIF" gives false.
                    val file = Picto(id, path, modified, width, height, path.endsWith(".gif"))
                    // Rows with a zero width or height, such as 1080x0, are dropped after the
                    // Picto is built.
                    if (width != 0 && height != 0) {
                        dataList.add(file)
                    }
                }
            }
            emit(Result.Success(dataList))
        }
    }
}

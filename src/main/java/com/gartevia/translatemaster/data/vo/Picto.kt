/*
 * Image record: id, path, lastModified, width, height and GIF flag.
 */
package com.gartevia.translatemaster.data.vo

data class Picto(
    val pId: Long,
    val path: String,
    val lastModified: Long,
    val width: Int,
    val height: Int,
    val isGif: Boolean
)

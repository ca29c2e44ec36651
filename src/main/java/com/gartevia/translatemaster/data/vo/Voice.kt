package com.gartevia.translatemaster.data.vo

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json

/**
 * One voice of the speech voice list (and of assets/VoiceList.json), stored in the voice table.
 * [shortName] is the name the speech service takes; [locale] is like "en-US".
 */
@Entity(tableName = "voice")
data class Voice(
    @PrimaryKey
    @Json(name = "ShortName") val shortName: String,
    @Json(name = "Gender") val gender: String,
    @Json(name = "Locale") val locale: String
)

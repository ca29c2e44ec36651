/*
 * Room queries for the voice table. updateAll deletes every row and then inserts the new list
 * inside one transaction, so a failed insert also rolls back the delete. insertAll overwrites rows
 * whose key already exists.
 */
package com.gartevia.translatemaster.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.gartevia.translatemaster.data.vo.Voice

@Dao
abstract class VoiceDao {

    @Query("SELECT * FROM voice")
    abstract fun getAll(): List<Voice>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(voiceList: List<Voice>)

    @Query("DELETE FROM voice")
    abstract fun deleteAll()

    @Transaction
    open fun updateAll(voiceList: List<Voice>) {
        deleteAll()
        insertAll(voiceList)
    }

    @Query("SELECT * FROM voice WHERE voice.locale == :locale")
    abstract fun getAllByLocale(locale: String): List<Voice>

    /**
     * Matches locales that start with the language followed by a hyphen, so en matches en-US and
     * en-GB but not a bare en.
     */
    @Query("SELECT * FROM voice WHERE voice.locale LIKE :language || '-%'")
    abstract fun getAllByLanguage(language: String): List<Voice>

}

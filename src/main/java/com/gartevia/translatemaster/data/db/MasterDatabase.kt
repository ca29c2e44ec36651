/*
 * Room database holding the Voice table, with one lazily built instance per process. getInstance
 * uses double-checked locking on the volatile INSTANCE field, so concurrent first callers build a
 * single database and later calls return the cached one.
 */
package com.gartevia.translatemaster.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.gartevia.translatemaster.data.vo.Voice

@Database(
    entities = [Voice::class],
    version = 1,
    exportSchema = false
)
abstract class MasterDatabase: RoomDatabase() {

    abstract fun voiceDao(): VoiceDao

    companion object {
        private const val APP_DATA_BASE_NAME = "Master.db"

        @Volatile
        private var INSTANCE: MasterDatabase? = null

        /**
         * Only the first caller's context is used to build the database, and contexts passed later
         * are ignored.
         */
        fun getInstance(context: Context): MasterDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDataBase(context).also {
                    INSTANCE = it
                }
            }
        }

        private fun buildDataBase(context: Context): MasterDatabase {
            return Room.databaseBuilder(
                context,
                MasterDatabase::class.java,
                APP_DATA_BASE_NAME
            ).build()
        }
    }
}

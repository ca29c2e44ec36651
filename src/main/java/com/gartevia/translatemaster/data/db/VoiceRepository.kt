/*
 * Implements IVoiceRepository by forwarding each call to the VoiceDao of the shared
 * MasterDatabase, fetched through getInstance on every call. The calls are blocking Room queries,
 * so they must run off the main thread.
 */
package com.gartevia.translatemaster.data.db

import android.content.Context
import com.gartevia.translatemaster.data.vo.Voice
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VoiceRepository @Inject constructor(
    @ApplicationContext private val context: Context
) : IVoiceRepository {
    private fun appDataBase(): MasterDatabase {
        return MasterDatabase.getInstance(context)
    }

    override fun getAll(): List<Voice> {
        return appDataBase().voiceDao().getAll()
    }

    override fun updateAll(voiceList: List<Voice>) {
        appDataBase().voiceDao().updateAll(voiceList)
    }

    override fun getAllByLocale(locale: String): List<Voice> {
        return appDataBase().voiceDao().getAllByLocale(locale)
    }

    override fun getAllByLanguage(language: String): List<Voice> {
        return appDataBase().voiceDao().getAllByLanguage(language)
    }
}

/*
 * Storage contract for voices: read all, replace all, or filter by locale or language.
 */
package com.gartevia.translatemaster.data.db

import com.gartevia.translatemaster.data.vo.Voice

interface IVoiceRepository {
    fun getAll(): List<Voice>
    fun updateAll(voiceList: List<Voice>)
    fun getAllByLocale(locale: String): List<Voice>
    fun getAllByLanguage(language: String): List<Voice>
}

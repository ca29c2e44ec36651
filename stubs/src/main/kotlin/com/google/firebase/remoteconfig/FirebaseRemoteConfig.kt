/*
 * Stand-in for Firebase Remote Config: answers from the in-app defaults (setDefaultsAsync parses the
 * <defaultsMap><entry><key/><value/></entry> XML resource). No network and no server here, so
 * fetchAndActivate completes unsuccessful (offline) and the getters keep answering the defaults
 * ("", 0, 0.0, false for a key without one).
 */
package com.google.firebase.remoteconfig

import android.content.res.XmlResourceParser
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 12 * 60 * 60L

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}

class FirebaseRemoteConfig private constructor() {
    private val defaults = ConcurrentHashMap<String, String>()

    /** Accepted; no fetch ever reaches a server here, so there is nothing for the interval to throttle. */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Task.forResult(null)

    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val parser = FirebaseApp.getInstance().applicationContext.resources.getXml(resourceId)
        val parsed = try {
            readDefaults(parser)
        } finally {
            parser.close()
        }
        defaults.clear()
        defaults.putAll(parsed)
        return Task.forResult(null)
    }

    /**
     * Fails with a plain IOException; the real SDK reports fetch failures as
     * FirebaseRemoteConfigException subclasses.
     */
    fun fetchAndActivate(): Task<Boolean> =
        Task.forException(IOException("Remote Config fetch failed: no Remote Config server is reachable (offline)"))

    fun getString(key: String): String = defaults[key] ?: ""

    fun getLong(key: String): Long = defaults[key]?.trim()?.toLongOrNull() ?: 0L

    fun getDouble(key: String): Double = defaults[key]?.trim()?.toDoubleOrNull() ?: 0.0

    fun getBoolean(key: String): Boolean = defaults[key]?.let { TRUE_VALUE.matches(it) } ?: false

    private fun readDefaults(parser: XmlResourceParser): Map<String, String> {
        val map = HashMap<String, String>()
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            when (event) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text
                    "value" -> value = parser.text
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "entry") {
                        if (key != null && value != null) map[key] = value
                        key = null
                        value = null
                    }
                    tag = null
                }
            }
            event = parser.next()
        }
        return map
    }

    companion object {
        private val TRUE_VALUE = Regex("^(1|true|t|yes|y|on)$", RegexOption.IGNORE_CASE)
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

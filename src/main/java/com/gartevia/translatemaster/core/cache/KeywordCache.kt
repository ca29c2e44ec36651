/*
 * Keeps keywords by id in an in-memory singleton map and returns an empty string for unknown ids.
 */
package com.gartevia.translatemaster.core.cache

import java.net.URLEncoder

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class KeywordCache @Inject constructor() {
    private val keywordMap = LinkedHashMap<String, String>()

    fun put(id: String, keyword: String) {
        keywordMap[id] = keyword
    }

    /**
     * Spaces become %20 rather than +, so "a b" encodes as "a%20b".
     */
    fun getEncode(id: String): String {
        return URLEncoder.encode(keywordMap[id] ?: "", "UTF-8").replace("+", "%20")
    }

    operator fun get(id: String): String {
        return keywordMap[id] ?: ""
    }
}

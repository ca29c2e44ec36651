/*
 * Exception that carries an optional OkHttp Response, null by default.
 */
package com.gartevia.audible.core.tts

import okhttp3.Response

data class WebSocketException(
	val response: Response? = null
) : Exception()

package com.gartevia.translatemaster.core.constant

class Constants {
    companion object {
        /**
         * The trailing slash lets relative paths append to these bases; BASE_AUTH_URL has none.
         */
        const val BASE_VOICE_LIST_URL = "https://speech.platform.bing.com/"
        const val BASE_AUTH_URL = "https://edge.microsoft.com/translate/auth"
        const val BASE_BING_TRANSLATE_URL = "https://api.cognitive.microsofttranslator.com/"
        const val BASE_TRANSLATE_URL = "https://translate.google.com/translate_a/"

        const val PRIVACY_URL = "https://sites.google.com/view/translate-master/"

        /**
         * Maps [url] onto the server named by the JVM system property `translatemaster.server`
         * (e.g. http://127.0.0.1:8765), keeping its path and query; unset, [url] stays as it is.
         */
        fun baseUrl(url: String): String {
            val server = System.getProperty("translatemaster.server")?.trimEnd('/')
            if (server.isNullOrEmpty()) return url
            return server + url.replaceFirst(Regex("^[a-z]+://[^/]*"), "")
        }
    }
}

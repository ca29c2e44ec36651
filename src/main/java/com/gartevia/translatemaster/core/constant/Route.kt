/*
 * Holds navigation routes: brace entries are argument templates, and the _Param strings format
 * them.
 */
package com.gartevia.translatemaster.core.constant

class Route {
    companion object {

        const val Photo = "photo"

        const val Language = "language?isFrom={isFrom}&isOcr={isOcr}"
        /**
         * For example, %d filled with 1 and 0 gives language?isFrom=1&isOcr=0.
         */
        const val Language_Param = "language?isFrom=%d&isOcr=%d"

        const val Result = "result?id={id}"
        const val Result_Param = "result?id=%s"

        const val Settings = "settings"

        const val Home = "home"
    }
}

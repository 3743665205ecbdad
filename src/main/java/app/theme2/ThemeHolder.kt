/*
 * Builds one ConfigBuilder when ThemeHolder initializes, passes it to c0_2(5).invoke, and exposes
 * the result as colorScheme.
 */
package app.theme2

import com.materialkolor.dynamiccolor.c0_2

import config.ConfigBuilder

object ThemeHolder {
    /**
     * This is assigned once in init, which Kotlin runs on the object's first access.
     */
    val colorScheme: ConfigBuilder

    init {
        val configure = c0_2(5)
        val builder = ConfigBuilder(0)
        configure.invoke(builder)
        colorScheme = builder
    }
}

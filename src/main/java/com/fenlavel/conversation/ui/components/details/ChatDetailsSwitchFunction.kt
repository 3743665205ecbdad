/*
 * Adapts a function to one of two call shapes chosen by mode. Mode 0 treats the argument as a
 * String and returns Unit, while any other mode treats it as a nullable DynamicScheme and returns
 * a number.
 */
package com.fenlavel.conversation.ui.components.details

import com.materialkolor.dynamiccolor.h1_2
import com.materialkolor.scheme.DynamicScheme

class ChatDetailsSwitchFunction(
        val function: (Any?) -> Any?,
        val mode: Int,
    ) : (Any?) -> Any {
        override fun invoke(value: Any?): Any =
            when (mode) {
                0 -> {
                    function(value as String)
                    Unit
                }

                else -> {
                    val scheme = value as DynamicScheme?
                    val specs = scheme?.let {
                        function(scheme) as h1_2?
                    }
                    if (scheme != null && specs != null) {
                        specs.a(scheme)
                    } else {
                        // Falls back to 50.0 when either the scheme or the function's result is
                        // null.
                        50.0
                    }
                }
            }
    }

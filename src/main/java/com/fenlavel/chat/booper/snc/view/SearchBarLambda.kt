/*
 * Search callback that ignores the query string it receives.
 */
package com.fenlavel.chat.booper.snc.view

val SearchBarLambda: (String) -> Unit =

        {
        }

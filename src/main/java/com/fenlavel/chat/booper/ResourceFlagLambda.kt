/*
 * Wraps a fixed Boolean as a function that ignores the Resources passed in.
 */
package com.fenlavel.chat.booper

import android.content.res.Resources

class ResourceFlagLambda(
    val flag: Boolean,
) : (Resources) -> Boolean {
    override fun invoke(resources: Resources): Boolean = flag
}

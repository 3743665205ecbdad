/*
 * Returns the captured isDark for any Resources, never reading them.
 */
package com.fenlavel.chat.booper

import android.content.res.Resources

class ResourceFlagProbeLambda(
    val isDark: Boolean,
) : (Resources) -> Boolean {
    override fun invoke(resources: Resources): Boolean = isDark
}

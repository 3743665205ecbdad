/*
 * Answers each call with the stored isDark; the Resources argument is unused.
 */
package com.fenlavel.chat.booper

import android.content.res.Resources

class ResourceFlagToggleLambda(
    val isDark: Boolean,
) : (Resources) -> Boolean {
    override fun invoke(resources: Resources): Boolean = isDark
}

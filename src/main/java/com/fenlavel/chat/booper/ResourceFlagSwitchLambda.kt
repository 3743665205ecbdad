/*
 * Holds isDark and hands it back on every call, whatever Resources arrive.
 */
package com.fenlavel.chat.booper

import android.content.res.Resources

class ResourceFlagSwitchLambda(
    val isDark: Boolean,
) : (Resources) -> Boolean {
    override fun invoke(resources: Resources): Boolean = isDark
}

/*
 * Wraps the setting callback, forwarding each chosen value to it unchanged.
 */
package com.fenlavel.chat.booper.settings

internal class SetCacheCleanupSettingLambda(
  private val setCacheCleanupSetting: (Int) -> Unit
) : (Int) -> Unit by setCacheCleanupSetting

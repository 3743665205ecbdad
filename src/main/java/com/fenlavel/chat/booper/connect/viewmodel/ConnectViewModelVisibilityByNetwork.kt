/*
 * Merges stored chat-list rules with per-account visibility maps into one map from key to
 * visibility.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import app.chatlist.ChatListRulesEntity
import chatlist.normalizeRule
import com.fenlavel.chat.booper.connect.ui.sheet.ChatListVisibility

internal suspend fun buildVisibilityByNetwork(
  rules: ChatListRulesEntity?,
  accountRules: Map<String, Map<String, ChatListVisibility>>,
): Map<String, ChatListVisibility> {
  val result = mutableMapOf<String, ChatListVisibility>()
  // A null entity, rule data or visibility map adds nothing, leaving only the account values.
  rules?.ruleData?.visibility?.forEach { (key, value) ->
    result[key] = value.normalizeRule(key).asChatListVisibility()
  }
  // Per-account values are added last and override the stored rules.
  accountRules.values.forEach { rules -> result.putAll(rules) }
  // If two accounts share a key, the account iterated later wins.
  return result
}

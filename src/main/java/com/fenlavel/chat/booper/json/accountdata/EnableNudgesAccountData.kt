/*
 * Serializable account data holding a single Boolean flag stored under the key enabled.
 */
package com.fenlavel.chat.booper.json.accountdata

import kotlinx.serialization.Serializable

@Serializable
data class EnableNudgesAccountData(val enabled: Boolean)

/*
 * Models a closed set of plan kinds as a sealed class, so a `when` over them can be exhaustive;
 * each variant is a data class with two optional account limits and an id defaulting to its own
 * constant.
 */
package com.fenlavel.chat.booper.connect.viewmodel

sealed class BeeperPlan {
    /**
     * Both limits are nullable and default to null in every variant.
     */
    abstract val maxAccounts: Int?
    abstract val maxAccountsPerBridge: Int?

    abstract val id: String

    /**
     * Because id is a constructor parameter, callers may override its default, and data-class
     * equality compares id along with both limits.
     */
    data class Free(
        override val maxAccounts: Int? = null,
        override val maxAccountsPerBridge: Int? = null,
        override val id: String = "FREE"
    ) : BeeperPlan()

    data class PlusPlus(
        override val maxAccounts: Int? = null,
        override val maxAccountsPerBridge: Int? = null,
        override val id: String = "PLUS_PLUS"
    ) : BeeperPlan()

    data class Plus(
        override val maxAccounts: Int? = null,
        override val maxAccountsPerBridge: Int? = null,
        override val id: String = "PLUS"
    ) : BeeperPlan()

    data class GrandfatheredTexts(
        override val maxAccounts: Int? = null,
        override val maxAccountsPerBridge: Int? = null,
        override val id: String = "GRANDFATHERED_TEXTS"
    ) : BeeperPlan()

    data class GrandfatheredBeeper(
        override val maxAccounts: Int? = null,
        override val maxAccountsPerBridge: Int? = null,
        override val id: String = "GRANDFATHERED_BEEPER"
    ) : BeeperPlan()
}

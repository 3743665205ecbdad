package com.fenlavel.core.changes

/** The data store changed which chats hide their messages (privacy guard). */
data object ObscureMessagesChange : Change2

/** The data store changed a network's social post collapse setting. */
data object SocialPostCollapseChange : Change2

/** The feature flags were refreshed. */
data object FeatureFlagsChange : Change2

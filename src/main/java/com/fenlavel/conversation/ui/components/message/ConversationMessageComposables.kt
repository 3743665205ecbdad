/*
 * Wraps each of 26 ConversationMessageLambdaBody blocks in a Compose runtime composable lambda
 * through composableLambdaInstance and exposes each wrapper as a top-level val. Each wrapper is
 * built once, when the file's top-level properties are initialized, rather than inside a
 * composition. That means every call site that reads one of these vals gets the same instance. The
 * integer key becomes the group key the runtime uses whenever the lambda is invoked. All wrappers
 * pass tracked = false, so calls to them are not recorded for invalidation when a block is
 * replaced.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The block is passed as a value, so ConversationMessageLambdaBody1 must already have the function
 * type that composableLambdaInstance accepts for its block parameter.
 */
val conversationMessageLambda1 = composableLambdaInstance(
    key = 1353881545,
    tracked = false,
    block = ConversationMessageLambdaBody1,
)

/**
 * Every key in this file differs from every other one. Reusing a key from another wrapper would
 * give two different blocks the same group key.
 */
val conversationMessageLambda2 = composableLambdaInstance(
    key = -1250635578,
    tracked = false,
    block = ConversationMessageLambdaBody2,
)

val conversationMessageLambda3 = composableLambdaInstance(
    key = -1570941635,
    tracked = false,
    block = ConversationMessageLambdaBody3,
)

val conversationMessageLambda4 = composableLambdaInstance(
    key = -133721222,
    tracked = false,
    block = ConversationMessageLambdaBody4,
)

val conversationMessageLambda5 = composableLambdaInstance(
    key = -1643634523,
    tracked = false,
    block = ConversationMessageLambdaBody5,
)

val conversationMessageLambda6 = composableLambdaInstance(
    key = -1963940580,
    tracked = false,
    block = ConversationMessageLambdaBody6,
)

val conversationMessageLambda7 = composableLambdaInstance(
    key = -526720167,
    tracked = false,
    block = ConversationMessageLambdaBody7,
)

/**
 * Keys must stay stable for the runtime to match this group between compositions, so changing a
 * key alters the group identity of every call site that uses this val.
 */
val conversationMessageLambda8 = composableLambdaInstance(
    key = -2036633468,
    tracked = false,
    block = ConversationMessageLambdaBody8,
)

val conversationMessageLambda9 = composableLambdaInstance(
    key = 1938027771,
    tracked = false,
    block = ConversationMessageLambdaBody9,
)

val conversationMessageLambda10 = composableLambdaInstance(
    key = -919719112,
    tracked = false,
    block = ConversationMessageLambdaBody10,
)

val conversationMessageLambda11 = composableLambdaInstance(
    key = 1865334883,
    tracked = false,
    block = ConversationMessageLambdaBody11,
)

val conversationMessageLambda12 = composableLambdaInstance(
    key = -878468686,
    tracked = false,
    block = ConversationMessageLambdaBody12,
)

/**
 * The numbering of the vals follows the numbering of their bodies, so conversationMessageLambdaN
 * always wraps ConversationMessageLambdaBodyN.
 */
val conversationMessageLambda13 = composableLambdaInstance(
    key = 1545028826,
    tracked = false,
    block = ConversationMessageLambdaBody13,
)

val conversationMessageLambda14 = composableLambdaInstance(
    key = -1312718057,
    tracked = false,
    block = ConversationMessageLambdaBody14,
)

val conversationMessageLambda15 = composableLambdaInstance(
    key = 1472335938,
    tracked = false,
    block = ConversationMessageLambdaBody15,
)

val conversationMessageLambda16 = composableLambdaInstance(
    key = 1152029881,
    tracked = false,
    block = ConversationMessageLambdaBody16,
)

val conversationMessageLambda17 = composableLambdaInstance(
    key = -1705717002,
    tracked = false,
    block = ConversationMessageLambdaBody17,
)

val conversationMessageLambda18 = composableLambdaInstance(
    key = 1079336993,
    tracked = false,
    block = ConversationMessageLambdaBody18,
)

val conversationMessageLambda19 = composableLambdaInstance(
    key = 759030936,
    tracked = false,
    block = ConversationMessageLambdaBody19,
)

/**
 * Because the instance is top-level, recomposition never recreates it; any composition that
 * invokes it shares it.
 */
val conversationMessageLambda20 = composableLambdaInstance(
    key = -1302627117,
    tracked = false,
    block = ConversationMessageLambdaBody20,
)

val conversationMessageLambda21 = composableLambdaInstance(
    key = 1524848830,
    tracked = false,
    block = ConversationMessageLambdaBody21,
)

val conversationMessageLambda22 = composableLambdaInstance(
    key = -1438609675,
    tracked = false,
    block = ConversationMessageLambdaBody22,
)

val conversationMessageLambda23 = composableLambdaInstance(
    key = 652276668,
    tracked = false,
    block = ConversationMessageLambdaBody23,
)

val conversationMessageLambda24 = composableLambdaInstance(
    key = -857636633,
    tracked = false,
    block = ConversationMessageLambdaBody24,
)

val conversationMessageLambda25 = composableLambdaInstance(
    key = -1177942690,
    tracked = false,
    block = ConversationMessageLambdaBody25,
)

/**
 * This is the last of the 26 wrappers. A new body needs its own val here with a key not used
 * above.
 */
val conversationMessageLambda26 = composableLambdaInstance(
    key = 259277723,
    tracked = false,
    block = ConversationMessageLambdaBody26,
)

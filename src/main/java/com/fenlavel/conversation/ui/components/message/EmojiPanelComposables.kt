/*
 * Builds a composable that stacks two EmojiPanel calls in a Column inside BoxWithConstraints, one
 * given a state that starts false and one given a state that starts true. For each panel, it loads
 * the feature set for "beeper", picks the BEEPER protocol's feature list and takes the first
 * ReactionFeature in it. The two lookups repeat the same steps independently. Both panels receive
 * the value returned by c().
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import bridgefeatures.Feature.ReactionFeature

import com.fenlavel.bridge.BridgeProtocol

import featurelookup.FeatureLookup

/**
 * Both states are held with remember, so each keeps its value across recompositions of this
 * lambda.
 */
val emojiPanelLambda1: @Composable () -> Unit = {
    val expanded = remember { mutableStateOf(true) }

    val notExpanded = remember { mutableStateOf(false) }

    BoxWithConstraints {
        // c() is read inside the BoxWithConstraints scope, and this one value is passed to both
        // panels.
        val maxHeight = c()

        Column {
            val chatFeatures = FeatureLookup.featuresOf("beeper")
            val protocol: BridgeProtocol? = BridgeProtocol.BEEPER

            // Without a protocol, the first reaction feature of any protocol is used.
            val reactionFeature = if (protocol == null) {
                chatFeatures.features.entries.asSequence().flatMap { (_, featureList) ->
                    featureList.asSequence()
                }
                    .firstOrNull { it is ReactionFeature } as? ReactionFeature
            } else {
                // The result is null if the protocol has no entry, or if its list holds no
                // ReactionFeature.
                chatFeatures.features[protocol]
                    ?.features
                    ?.firstOrNull { it is ReactionFeature } as? ReactionFeature
            }

            // The !! makes a missing ReactionFeature throw a NullPointerException here. This panel
            // gets notExpanded and an empty callback.
            EmojiPanel(reactionFeature!!, notExpanded, maxHeight) { }

            val otherChatFeatures = FeatureLookup.featuresOf("beeper")
            val otherProtocol: BridgeProtocol? = BridgeProtocol.BEEPER

            val otherReactionFeature = if (otherProtocol == null) {
                otherChatFeatures.features.entries.asSequence().flatMap { (_, featureList) ->
                    featureList.asSequence()
                }
                    .firstOrNull { it is ReactionFeature } as? ReactionFeature
            } else {
                otherChatFeatures.features[otherProtocol]
                    ?.features
                    ?.firstOrNull { it is ReactionFeature } as? ReactionFeature
            }

            // This is the same kind of panel, but it is handed the state that starts true.
            EmojiPanel(otherReactionFeature!!, expanded, maxHeight) { }
        }
    }
}

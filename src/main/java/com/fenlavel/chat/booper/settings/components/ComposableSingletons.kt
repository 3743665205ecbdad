package com.fenlavel.chat.booper.settings.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Shared composable lambda instances for the settings components. */
object ComposableSingletons {

    /**
     * Each nested object holds one instance per lambda, so passing these never creates a new
     * lambda on recomposition.
     */
    object DelayButtonKt {

        /**
         * The RowScope receiver lets this lambda fill row-scoped content slots, such as a
         * button's.
         */
        val clickMeContent: @Composable RowScope.() -> Unit = {
            Text("Click Me")
        }
    }

    object FeatureVotePillKt {

        // Pill with no vote and a callback that ignores vote changes.
        val featureVotePillLambda: @Composable () -> Unit = {
            VoteButtons(
                vote = FeatureVote.NONE,
                onVote = { },
            )
        }
    }

    object ListItemKt {

        val titleLambda: @Composable () -> Unit = {
            Text("Title")
        }

        val subtitleLambda: @Composable () -> Unit = {
            Text("Subtitle")
        }
    }

    object RawListItemKt {

        // Empty content slots.
        val emptyFirstContent: @Composable () -> Unit = {
        }

        val emptySecondContent: @Composable () -> Unit = {
        }

        val emptyThirdContent: @Composable () -> Unit = {
        }
    }
}

/*
 * Draws one inline image in an async image's subcomposed slot, showing the loaded image once the
 * painter reports Success and FallbackText in every other state. The painter's state is read
 * through the holder returned by o_2.c, and the branch is chosen from its current value. Each
 * branch remembers its own object built from content, the state and contentDescription, and hands
 * it to p0_2.d with a branch-specific subject: the SuccessResult or the state itself. Only the
 * Success object also receives the shared snapshotState map.
 */
package com.fenlavel.conversation.ui.components.content

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageContent
import coil3.compose.SubcomposeAsyncImageScope
import coil3.request.SuccessResult
import com.fenlavel.android.messageformat.InlineImageInfo

class SubcomposeImageContent(
    val modifier: Modifier,
    val content: InlineImageInfo,
    val contentDescription: String?,
    val textStyle: TextStyle,
    val snapshotState: androidx.compose.runtime.snapshots.SnapshotStateMap,
) : Function3<SubcomposeAsyncImageScope, Composer, Int, Unit> {
    override fun invoke(
        scope: SubcomposeAsyncImageScope,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        // With scope unchanged and skipping allowed, the whole body is skipped and the previous
        // image or fallback stays.
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            val painterState = androidx.compose.runtime.o_2.c(
                scope.painter.state,
                composer,
                0
            )

            val painterStateValue = painterState.value as AsyncImagePainter.State

            when (painterStateValue) {
                is AsyncImagePainter.State.Success -> {
                    // The two branches use distinct group keys, so a switch such as Loading to
                    // Success drops the other branch's slots instead of reusing its remembered
                    // object.
                    composer.startReplaceGroup(812120751)
                    SubcomposeAsyncImageContent(
                        scope, modifier, null, null, null, null, 0.0f, null, false,
                        composer, dirty and 0xe, 254
                    )
                    val successResult: SuccessResult = painterStateValue.result
                    // The state is keyed with changedInstance, so each new Success instance
                    // rebuilds the object even when content is unchanged.
                    val composerChanged =
                        composer.changedInstance(content) or composer.changedInstance(painterStateValue) or composer.changed(
                            contentDescription
                        )
                    var rememberedValue = composer.rememberedValue()
                    if (composerChanged || rememberedValue === Composer.Empty) {
                        rememberedValue =
                            `TextContent2Kt$SimpleTextContent2$2$2$1$1`(
                                snapshotState,
                                content,
                                painterStateValue,
                                contentDescription,
                                null
                            )
                        composer.updateRememberedValue(rememberedValue)
                    }
                    androidx.compose.runtime.p0_2.d(composer, rememberedValue as Function2<*, *, *>, successResult)
                    composer.endReplaceGroup()
                }

                else -> {
                    composer.startReplaceGroup(812679526)
                    // Empty, Loading and Error all land here and show the fallback text with the
                    // same modifier the image would use.
                    FallbackText(content, textStyle, modifier, composer, 0)
                    val composerChanged =
                        composer.changedInstance(painterStateValue) or composer.changedInstance(content) or composer.changed(
                            contentDescription
                        )
                    var rememberedValue = composer.rememberedValue()
                    if (composerChanged || rememberedValue === Composer.Empty) {
                        rememberedValue =
                            `TextContent2Kt$SimpleTextContent2$2$2$2$1`(
                                painterStateValue,
                                content,
                                contentDescription,
                                null
                            )
                        composer.updateRememberedValue(rememberedValue)
                    }
                    // The state object is passed as the subject here, because no SuccessResult
                    // exists outside the Success branch.
                    androidx.compose.runtime.p0_2.d(composer, rememberedValue as Function2<*, *, *>, painterStateValue)
                    composer.endReplaceGroup()
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

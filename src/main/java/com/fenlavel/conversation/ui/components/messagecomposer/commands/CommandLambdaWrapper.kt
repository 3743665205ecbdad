/*
 * Packs one of three deferred actions, selected by kind, into a no-argument function over two
 * untyped values. Kind 0 passes a slash command's text to a callback, and kind 1 returns a
 * resolved ImageLoader. Any other kind passes a pack's importable id to a callback; the two
 * callback branches return Unit.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.commands

import coil3.ImageLoader
import com.fenlavel.media.klipy.KlipyGifProvider
import com.fenlavel.stickers.ImagePackImportPack
import org.koin.core.component.get
import org.koin.core.qualifier.StringQualifier
import app.composer.commands.SlashCommand

internal class CommandLambdaWrapper(
    private val first: Any,
    private val kind: Int,
    private val second: Any,
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> (first as (String) -> Unit).invoke((second as SlashCommand).command)
            // Resolves the ImageLoader registered under the given qualifier
            1 ->
                (first as KlipyGifProvider).get<ImageLoader>(
                    second as StringQualifier,
                    null,
                )

            else -> (first as (String) -> Unit).invoke((second as ImagePackImportPack).importablePackId)
        }
}

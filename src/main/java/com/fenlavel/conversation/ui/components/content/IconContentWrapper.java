/*
 * Stores the file content, clickable flag, background colour, vector icon, view model and change
 * flags of one FileMessageContent.RenderFileMessage call, so that call can be made again with the
 * Composer given to invoke.
 */
package com.fenlavel.conversation.ui.components.content;

import androidx.compose.runtime.Composer;

import com.fenlavel.conversation.model.AttachmentViewModel;
import com.fenlavel.database.persistent.messages.FileContent;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/* Restart lambda that calls RenderFileMessage again with updated change flags. */
public final class IconContentWrapper implements Function2 {
    public final FileContent $content;
    public final boolean $isClickable;
    /**
     * The colour stays a packed long and is passed through unchanged.
     */
    public final long $backgroundColor;
    public final androidx.compose.ui.graphics.vector.c_2 $icon;
    public final AttachmentViewModel $viewModel;
    public final int $$changed;

    public IconContentWrapper(FileContent $content, boolean $isClickable, long $backgroundColor, androidx.compose.ui.graphics.vector.c_2 $icon, AttachmentViewModel $viewModel, int $$changed) {
        this.$content = $content;
        this.$isClickable = $isClickable;
        this.$backgroundColor = $backgroundColor;
        this.$icon = $icon;
        this.$viewModel = $viewModel;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Arguments go out in constructor order. Only $$changed is altered, with bit 0 forced on
        // before ag.m_2.Z, for example 2 becomes 3.
        FileMessageContent.RenderFileMessage(this.$content, this.$isClickable, this.$backgroundColor, this.$icon, this.$viewModel, composer, ag.m_2.Z(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}

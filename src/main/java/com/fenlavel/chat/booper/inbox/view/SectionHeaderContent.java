/*
 * Stores all arguments of one ShowMoreOrLess call and replays them unchanged whenever it is
 * invoked with a composer.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.media.util.StringResources;

public final class SectionHeaderContent implements Function2 {
    public final String title;
    public final int count;
    public final boolean expanded;
    public final boolean enabled;
    public final Function0 onClick;
    public final float padding;
    public final String subtitle;
    public final int flags;
    public final int changedFlags;

    /**
     * The fields are assigned once here and never changed, so each invoke repeats the same call.
     */
    public SectionHeaderContent(String title, int count, boolean expanded, boolean enabled,
                                Function0 onClick, float padding, String subtitle,
                                int flags, int changedFlags) {
        this.title = title;
        this.count = count;
        this.expanded = expanded;
        this.enabled = enabled;
        this.onClick = onClick;
        this.padding = padding;
        this.subtitle = subtitle;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Every argument comes from the stored fields except the composer. The stored flags get
        // bit 0 set and go through updateChangedFlags, while changedFlags is passed as stored.
        InboxSectionHeaderKt.ShowMoreOrLess(
                this.title,
                this.count,
                this.expanded,
                this.enabled,
                this.onClick,
                this.padding,
                this.subtitle,
                (Composer) composer,
                StringResources.updateChangedFlags(this.flags | 1),
                this.changedFlags);

        return Unit.INSTANCE;
    }
}

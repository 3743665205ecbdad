/*
 * Captures eleven values for a SearchResultItem.SearchResult call and composes that result row
 * when invoked with a Composer. The values are placeholder and body text, five strings, a privacy
 * state, an attachment, a title provider and a URI request callback.
 */
package com.fenlavel.compose.search.view;

import androidx.compose.runtime.Composer;

import com.fenlavel.chat.booper.inbox.view.SearchResultsKt.ResultTitleProvider;

import kotlin.Unit;

import app.search.attachments.Attachment;

public final class SearchResultsLambda implements kotlin.jvm.functions.Function2 {
    /**
     * $placeholder and $text share the type androidx.compose.ui.text.b_2, so swapping them
     * compiles and must be checked against SearchResult.
     */
    public final androidx.compose.ui.text.b_2 $placeholder;
    /**
     * $title, $subtitlePrefix, $label, $hint and $titlePrefix are all Strings passed by position.
     * Their order in both the constructor and invoke must stay aligned with SearchResult.
     */
    public final String $title;
    public final boolean $privacyState;
    public final androidx.compose.ui.text.b_2 $text;
    public final String $subtitlePrefix;
    public final String $label;
    public final String $hint;
    public final String $titlePrefix;
    public final Attachment $attachment;
    public final ResultTitleProvider $titleProvider;
    /**
     * This is forwarded without being called here.
     */
    public final kotlin.jvm.functions.Function0 $requestURIs;

    public SearchResultsLambda(
        androidx.compose.ui.text.b_2 placeholder,
        String title,
        boolean privacyState,
        androidx.compose.ui.text.b_2 text,
        String subtitlePrefix,
        String label,
        String hint,
        String titlePrefix,
        Attachment attachment,
        ResultTitleProvider titleProvider,
        kotlin.jvm.functions.Function0 requestURIs,
        int $$changed
    ) {
        this.$placeholder = placeholder;
        this.$title = title;
        this.$privacyState = privacyState;
        this.$text = text;
        this.$subtitlePrefix = subtitlePrefix;
        this.$label = label;
        this.$hint = hint;
        this.$titlePrefix = titlePrefix;
        this.$attachment = attachment;
        this.$titleProvider = titleProvider;
        this.$requestURIs = requestURIs;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The flags are always ag.m_2.Z(1), whatever the second invoke argument holds.
        int changed2 = ag.m_2.Z(1);
        SearchResultItem.SearchResult(
            $placeholder,
            $title,
            $privacyState,
            $text,
            $subtitlePrefix,
            $label,
            $hint,
            $titlePrefix,
            $attachment,
            $titleProvider,
            $requestURIs,
            composer,
            changed2
        );
        return Unit.INSTANCE;
    }
}

/*
 * Provides one preview content lambda, kept as a JVM field on the class named by the JvmName
 * annotation, that emits two SearchResult rows for the same sample message inside one layout node
 * built from m_2.a. The two rows differ in their title, their third argument and their flags, so
 * both variants appear together.
 */
@file:JvmName("ComposableSingletons\$SearchResultRowKt")

package com.fenlavel.compose.search.view


import androidx.compose.runtime.lowered.f2.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.f2.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.m_2
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.g
import androidx.compose.ui.graphics.H_2
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import composehost.ComposeContentHost

import composenodes.ComposeNodeHelper

import compositionkeys.CompositeKeyHasher

import keyhashes.CompositeKeyHashSetter

/**
 * ComposableLambdaImpl receives the key, the body and false; the same key is passed to h_2.k
 * inside the body.
 */
@JvmField
val searchResultRowLambda = ComposableLambdaImpl(-1485067402, { composer: Composer, changed: Int ->
    if (changed and 3 == 2 && composer.u()) {
        // The body is skipped only when changed and 3 equals 2 and composer.u() is true; for
        // example, changed 3 always composes.
        composer.y()
    } else {
        if (h_2.g()) {
            h_2.k(-1485067402, changed, -1, "com.fenlavel.compose.search.view.ComposableSingletons\$SearchResultRowKt.lambda-1.<anonymous> (SearchResultRow.kt:94)")
        }
        composer.g(-483455358)
        val baseModifier = g.a_2.c
        val measurePolicy = m_2.a(androidx.compose.foundation.layout.g.c, Alignment.a_2.m, composer, 0)
        composer.g(-1323940314)
        val compositeKeyHash = CompositeKeyHasher.currentCompositeKeyHash(composer)
        val localMap = composer.C()
        val nodeFactory = ComposeUiNode.Companion.b
        val materializer = LayoutKt.d(baseModifier)
        // A null composer.w() ends the body with invalidApplier() and a NullPointerException
        // before any node or row is emitted.
        if (composer.w() == null) {
            CompositeKeyHasher.invalidApplier()
            throw NullPointerException()
        }
        composer.t()
        if (composer.o()) {
            composer.I(nodeFactory)
        } else {
            composer.D()
        }
        S0_2.b(composer, measurePolicy, ComposeUiNode.Companion.g)
        S0_2.b(composer, localMap, ComposeUiNode.Companion.f)
        val hashSetter = ComposeUiNode.Companion.i
        if (composer.o() || composer.h() != compositeKeyHash) {
            CompositeKeyHashSetter.set(compositeKeyHash, composer, compositeKeyHash, hashSetter)
        }
        ComposeContentHost.materialize(0, materializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
        // The first title goes through highlightMatches with H_2.f, "Bean" and "Beanus"; the
        // second row below uses plain "Beanus" text, and its flags 221622 exceed the first row's
        // 221616 by 6.
        val highlightedTitle = highlightMatches(H_2.f, "Bean", "Beanus")
        val messageBuilder = androidx.compose.ui.text.a_2.a_3()
        messageBuilder.c("What is going on right now")
        val message = messageBuilder.h()
        SearchResult(highlightedTitle, "#general", false, message, "Today", {}, composer, 221616)

        val plainTitle = androidx.compose.ui.text.a_2("Beanus", null, 6)
        val secondMessageBuilder = androidx.compose.ui.text.a_2.a_3()
        secondMessageBuilder.c("What is going on right now")
        val secondMessage = secondMessageBuilder.h()
        SearchResult(plainTitle, "#general", true, secondMessage, "Today", {}, composer, 221622)
        // Here h_2.j depends on the helper's return value instead of a direct h_2.g() check like
        // the one guarding h_2.k.
        if (ComposeNodeHelper.endGroupsAndCheckTracing(composer)) {
            h_2.j()
        }
    }
}, false)

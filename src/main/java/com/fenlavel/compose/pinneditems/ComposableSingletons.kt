/*
 * Builds preview content from fixed sample data as six ComposableLambdaImpl values in four nested
 * objects, each pairing an integer key with a body that takes a Composer and change flags. Three
 * bodies build the same eight InboxPreviewSamples entries, a pinned list, one typing entry and
 * no-op callbacks, and hand them to InboxPinnedGrid under a node measured by BoxKt.c. Across those
 * three, InboxPinnedGridKt.lambda1 alone uses different first-sample arguments, and each passes
 * its own InboxMode. InboxTypingBubbleKt.lambda2 passes lambda1, which calls typingDots, to
 * SurfaceKt.a, and PreviewBubbleShapeKt.lambda1 stacks four PreviewBubbleShape samples. Every body
 * starts with a flag test that can skip it, then optional h_2 calls, before any other Composer
 * work.
 */
package com.fenlavel.compose.pinneditems


import androidx.compose.runtime.lowered.f2.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.f2.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.lowered.ImageKt
import androidx.compose.foundation.layout.lowered.f2.BoxKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.lowered.f2.PaddingKt
import androidx.compose.foundation.layout.lowered.f2.SizeKt
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.m_2
import androidx.compose.material3.lowered.SurfaceKt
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
import androidx.compose.ui.platform.lowered.AndroidCompositionLocals_androidKt
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.compose.InboxImageStateHolder
import com.fenlavel.compose.InboxSettings
import app.inbox.InboxPreview
import com.fenlavel.model.InboxPreviewSamples
import com.fenlavel.model.TypingUsers
import com.fenlavel.typing.typingDots

/**
 * Only groups the nested objects and holds no fields of its own; each nested object holds just its
 * JvmField lambdas, built when that object is first accessed.
 */
@Suppress("ktlint:standard:property-naming", "ktlint:standard:function-naming")
object ComposableSingletons {

  /**
   * Holds the single body whose h_2.k label points at InboxPinnedGrid.kt; it feeds InboxPinnedGrid
   * the sample list with InboxMode.Modes.
   */
  @Suppress("ktlint:standard:property-naming")
  object InboxPinnedGridKt {
    @JvmField
    val lambda1: ComposableLambdaImpl =
      ComposableLambdaImpl(
        2135419079,
        { composer: Composer, changed: Int ->
          if ((changed and 3) == 2 && composer.u()) {
            // composer.y() replaces the whole body only when changed and 3 equals 2 and
            // composer.u() returns true; for example changed = 6 gives 6 and 3 = 2 and reaches
            // composer.u(), while changed = 0, 1 or 3 fails the bit test and always runs the body.
            composer.y()
          } else {
            // h_2.k is called only when h_2.g() is true, with this lambda's key, the raw changed
            // flags, -1 and a label naming InboxPinnedGrid.kt.
            if (h_2.g()) {
              h_2.k(
                2135419079,
                changed,
                -1,
                "com.fenlavel.compose.pinneditems.ComposableSingletons\$InboxPinnedGridKt.lambda-1.<anonymous> (InboxPinnedGrid.kt:229)",
              )
            }
            // The value from composer.z with AndroidCompositionLocals_androidKt.b is cast to
            // Context, so any other type throws ClassCastException here; the same context is later
            // captured by the image-state lambda.
            val context = composer.z(AndroidCompositionLocals_androidKt.b) as Context
            // The slot read and write for the sample list sit between this composer.g call and the
            // composer.K() right after the cast to pa.e_2.
            composer.g(-2035022391)
            // cachedItems starts as whatever composer.h() returns; only when that is identical
            // (===) to the Composer.a_2.a object is a new list built, and any other value is used
            // as the list unchanged.
            var cachedItems = composer.h()
            val empty = Composer.a_2.a
            if (cachedItems === empty) {
              // Eight samples go into one pa.a_2.a call; the third alone ends with 3 and 1788
              // where the others end with 0 and 3836, and the first alone here has 22 and true,
              // which the PinnedItemDetail bodies replace with 1 and false.
              cachedItems =
                pa.a_2.a(
                  InboxPreviewSamples.sample("Fam", 22, false, true, null, 0, 3836),
                  InboxPreviewSamples.sample("Mira", 1, false, false, null, 0, 3836),
                  InboxPreviewSamples.sample("Tomas", 4, false, false, null, 3, 1788),
                  InboxPreviewSamples.sample("Oskar", 4, false, false, null, 0, 3836),
                  InboxPreviewSamples.sample("Verylongnameson Fakey", 4, false, false, null, 0, 3836),
                  InboxPreviewSamples.sample("Pia", 4, false, false, null, 0, 3836),
                  InboxPreviewSamples.sample("Rena", 4, false, false, null, 0, 3836),
                  InboxPreviewSamples.sample("Grup\u00e3o de teste", 0, false, false, null, 0, 3836),
                )
              // composer.F receives the freshly built list only on the sentinel branch; the list
              // reaches the cast below either way.
              composer.F(cachedItems)
            }
            // The element type in this cast is unchecked, so it relies on the slot holding the
            // list built above; any other value fails here or when elements are read.
            val items = cachedItems as pa.e_2<InboxPreview>
            composer.K()
            // boxModifier passes g.a_2.c through SizeKt.e with 1.0f, then BackgroundKt.b with
            // color H_2.e and androidx.compose.ui.graphics.f0_2.a; all three InboxPinnedGrid
            // bodies build the same chain.
            val boxModifier = BackgroundKt.b(SizeKt.e(g.a_2.c, 1.0f), H_2.e, androidx.compose.ui.graphics.f0_2.a)
            composer.g(733328855)
            // BoxKt.c receives Alignment.a_2.a, false and flags 0; every BoxKt.c call in this
            // object set is preceded by composer.g(733328855).
            val measurePolicy = BoxKt.c(Alignment.a_2.a, false, composer, 0)
            composer.g(-1323940314)
            // keyHash is read before node setup so it can be compared with composer.h() after the
            // setters run.
            val keyHash = S5.f_2.q(composer)
            val localMap = composer.C()
            // nodeFactory is used only on the branch where composer.o() is true.
            val nodeFactory = ComposeUiNode.Companion.b
            // content wraps boxModifier via LayoutKt.d and is applied only later through H1.i_2.c,
            // after the node and its setters are in place.
            val content = LayoutKt.d(boxModifier)
            // If composer.w() returns null, S5.f_2.y() is called and a NullPointerException is
            // thrown, so no node is set up and nothing after runs.
            if (composer.w() == null) {
              S5.f_2.y()
              throw NullPointerException()
            }
            composer.t()
            // composer.o() picks the path: true hands nodeFactory to composer.I, false calls
            // composer.D(); o() is called again in the keyHash test below.
            if (composer.o()) {
              composer.I(nodeFactory)
            } else {
              composer.D()
            }
            // The measure policy and then localMap go to S0_2.b with ComposeUiNode.Companion.g and
            // .f respectively, on either branch of the o() test.
            S0_2.b(composer, measurePolicy, ComposeUiNode.Companion.g)
            S0_2.b(composer, localMap, ComposeUiNode.Companion.f)
            val setKeyHash = ComposeUiNode.Companion.i
            // D1.d_2.i runs only when composer.o() is true or composer.h() differs from keyHash;
            // with o() false and h() equal to keyHash the call is skipped. keyHash is passed to it
            // twice, with setKeyHash last.
            if (composer.o() || composer.h() != keyHash) {
              D1.d_2.i(keyHash, composer, keyHash, setKeyHash)
            }
            // H1.i_2.c applies content with flags 0 and the constant 2058660585, the same constant
            // that the child boxes in PreviewBubbleShapeKt pass to composer.g after invoking their
            // content directly.
            H1.i_2.c(0, content, SkippableUpdater(composer), composer, 2058660585)
            // pinned, theme, typing and typingUsers are not stored in slots, so unlike the cached
            // list they are rebuilt on every run of the body; typingUsers maps the third sample's
            // name to an Entry with an empty second argument.
            val pinned = pa.a_2.a(3)
            val theme = InboxSettings(true)
            val typing = TypingUsers.Entry("Tomas", "")
            val typingUsers = pa.a_2.e(mapOf(Pair("Tomas", typing)))
            // InboxMode.Modes is one of the differences from the two PinnedItemDetail bodies,
            // which pass InboxMode.Filtered and InboxMode.Default.
            val mode = InboxMode.Modes
            // All four callbacks are empty lambdas, so opening, the secondary action and swipes do
            // nothing in this sample.
            val onOpenChat: (InboxPreview) -> Unit = {}
            val onSecondaryAction: () -> Unit = {}
            val onChatSwipeStart: (InboxPreview) -> Unit = {}
            val onChatSwipeEnd: (InboxPreview) -> Unit = {}
            // A second group wraps the image-state slot and is closed by composer.K() after the
            // cast.
            composer.g(2146189377)
            val contextChanged = composer.m(context)
            var cachedImageState = composer.h()
            // The image-state lambda is rebuilt when contextChanged is true or the slot held the
            // Composer.a_2.a sentinel; since it captures context, rebuilding on change keeps the
            // captured Context equal to the one read at the top of this body.
            if (contextChanged || cachedImageState === empty) {
              cachedImageState = { url: String -> InboxPreviewSamples.imageStateHolder(context, url) }
              composer.F(cachedImageState)
            }
            // The unchecked cast to (String) -> InboxImageStateHolder depends on this slot holding
            // only the lambda written above.
            val imageState = cachedImageState as (String) -> InboxImageStateHolder
            composer.K()
            // InboxPinnedGrid gets the list, pinned, 1.0f, mode, theme, typingUsers, the four
            // callbacks, imageState, three more no-op lambdas and null, then the composer and
            // three integer flag words passed as given; all three calls use this argument order.
            InboxPinnedGrid(
              items,
              pinned,
              1.0f,
              mode,
              theme,
              typingUsers,
              onOpenChat,
              onSecondaryAction,
              onChatSwipeStart,
              onChatSwipeEnd,
              imageState,
              { _: Int, _: Int -> },
              { _: androidx.compose.ui.layout.l_2, _: Alignment.b_3, _: InboxPreview -> },
              {},
              null,
              composer,
              920128950,
              3504,
              16384,
            )
            // h_2.j() runs only when E6.T0_2.g(composer) is true, a different test from the
            // h_2.g() that guarded h_2.k at the start.
            if (E6.T0_2.g(composer)) {
              h_2.j()
            }
          }
        },
        false,
      )
  }

  /**
   * Holds two bodies: lambda2 builds a SurfaceKt.a call shaped by PreviewBubbleShape and passes
   * lambda1 into it, and lambda1 places typingDots inside a padded node.
   */
  @Suppress("ktlint:standard:property-naming")
  object InboxTypingBubbleKt {
    /**
     * lambda1 is read by lambda2 as an argument to SurfaceKt.a, so changing its signature affects
     * that call.
     */
    @JvmField
    val lambda1: ComposableLambdaImpl =
      ComposableLambdaImpl(
        -1527258996,
        { composer: Composer, changed: Int ->
          if ((changed and 3) == 2 && composer.u()) {
            composer.y()
          } else {
            if (h_2.g()) {
              h_2.k(
                -1527258996,
                changed,
                -1,
                "com.fenlavel.compose.pinneditems.ComposableSingletons\$InboxTypingBubbleKt.lambda-1.<anonymous> (InboxTypingBubble.kt:41)",
              )
            }
            // boxModifier starts from SizeKt.c and passes PreviewBubbleDefaults.tailHeight as the
            // fourth float to PaddingKt.k, with 7 last; lambda2 adds the same tailHeight to 26, so
            // both numbers move together when tailHeight changes.
            val boxModifier = PaddingKt.k(SizeKt.c, 0.0f, 0.0f, 0.0f, PreviewBubbleDefaults.tailHeight, 7)
            val alignment = Alignment.a_2.e
            composer.g(733328855)
            // Unlike the InboxPinnedGrid bodies, BoxKt.c here gets Alignment.a_2.e and flags 6
            // instead of Alignment.a_2.a and 0.
            val measurePolicy = BoxKt.c(alignment, false, composer, 6)
            composer.g(-1323940314)
            val keyHash = S5.f_2.q(composer)
            val localMap = composer.C()
            val nodeFactory = ComposeUiNode.Companion.b
            val content = LayoutKt.d(boxModifier)
            if (composer.w() == null) {
              S5.f_2.y()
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
            val setKeyHash = ComposeUiNode.Companion.i
            if (composer.o() || composer.h() != keyHash) {
              D1.d_2.i(keyHash, composer, keyHash, setKeyHash)
            }
            H1.i_2.c(0, content, SkippableUpdater(composer), composer, 2058660585)
            // typingDots is the only child of this node and is called with null, 0.0f, 0.0f, flags
            // 0 and 7 as its last argument.
            typingDots(null, 0.0f, 0.0f, composer, 0, 7)
            // This body ends with the E6.T0_2.g check, while lambda2 below ends with an h_2.g
            // check.
            if (E6.T0_2.g(composer)) {
              h_2.j()
            }
          }
        },
        false,
      )

    /**
     * lambda2 takes a scope of type k_2 before the composer and reads it for scope.g and
     * scope.c(); its flags are first widened into dirty.
     */
    @JvmField
    val lambda2: ComposableLambdaImpl =
      ComposableLambdaImpl(
        1042700359,
        { scope: k_2, composer: Composer, changed: Int ->
          var dirty = changed
          // When bits 2 and 4 of dirty are both clear, composer.N(scope) decides: true adds 4,
          // false adds 2. For changed = 0, N false gives dirty = 2 and N true gives dirty = 4.
          if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.N(scope)) 4 else 2
          }
          // The skip test masks dirty with 0x13 (19) and needs exactly 18, so bits 2 and 16 set
          // and bit 1 clear. With changed = 16 and N false, dirty = 18 and 18 and 19 = 18, so
          // composer.u() decides; with N true, dirty = 20 and 20 and 19 = 16, so the body always
          // runs.
          if ((dirty and 0x13) == 18 && composer.u()) {
            composer.y()
          } else {
            // h_2.k receives dirty here, not the raw changed value.
            if (h_2.g()) {
              h_2.k(
                1042700359,
                dirty,
                -1,
                "com.fenlavel.compose.pinneditems.ComposableSingletons\$InboxTypingBubbleKt.lambda-2.<anonymous> (InboxTypingBubble.kt:31)",
              )
            }
            // The modifier runs scope.g with g.a_2.c and Alignment.a_2.b, then OffsetKt.a with
            // scope.c() / 10 but never below 24, then 40 via SizeKt.t and 26 plus tailHeight via
            // SizeKt.g. For scope.c() = 300 the offset is 30; for 200 it is 20, raised to 24. The
            // shape is PreviewBubbleShape(CENTER_ALIGNED), 4.0f follows two defaults, and lambda1
            // comes last before the composer.
            SurfaceKt.a(
              SizeKt.g(
                SizeKt.t(
                  OffsetKt.a(scope.g(g.a_2.c, Alignment.a_2.b), Math.max(scope.c() / 10, 24.0f)),
                  40.0f,
                ),
                26 + PreviewBubbleDefaults.tailHeight,
              ),
              PreviewBubbleShape(InboxPreviewBubbleType.CENTER_ALIGNED),
              s4.a_2.g(composer),
              0L,
              0.0f,
              4.0f,
              null,
              lambda1,
              composer,
              12779520,
              88,
            )
            // h_2.j() here is gated by h_2.g(), the same test that guarded h_2.k.
            if (h_2.g()) {
              h_2.j()
            }
          }
        },
        false,
      )
  }

  /**
   * Holds two bodies that repeat the InboxPinnedGridKt setup with different group keys, the first
   * sample as 1 and false, and each with its own InboxMode.
   */
  @Suppress("ktlint:standard:property-naming")
  object PinnedItemDetailKt {
    /**
     * Same skip test, slot caching and node setup as InboxPinnedGridKt.lambda1; its label points
     * at PinnedItemDetail.kt.
     */
    @JvmField
    val lambda1: ComposableLambdaImpl =
      ComposableLambdaImpl(
        1879579052,
        { composer: Composer, changed: Int ->
          if ((changed and 3) == 2 && composer.u()) {
            composer.y()
          } else {
            if (h_2.g()) {
              h_2.k(
                1879579052,
                changed,
                -1,
                "com.fenlavel.compose.pinneditems.ComposableSingletons\$PinnedItemDetailKt.lambda-1.<anonymous> (PinnedItemDetail.kt:288)",
              )
            }
            val context = composer.z(AndroidCompositionLocals_androidKt.b) as Context
            // Only the composer.g key differs from the InboxPinnedGrid body; the sentinel test and
            // write-back are identical.
            composer.g(-551570101)
            var cachedItems = composer.h()
            val empty = Composer.a_2.a
            if (cachedItems === empty) {
              cachedItems =
                pa.a_2.a(
                  InboxPreviewSamples.sample("Fam", 1, false, false, null, 0, 3836),
                  InboxPreviewSamples.sample("Mira", 1, false, false, null, 0, 3836),
                  InboxPreviewSamples.sample("Tomas", 4, false, false, null, 3, 1788),
                  InboxPreviewSamples.sample("Oskar", 4, false, false, null, 0, 3836),
                  InboxPreviewSamples.sample("Verylongnameson Fakey", 4, false, false, null, 0, 3836),
                  InboxPreviewSamples.sample("Pia", 4, false, false, null, 0, 3836),
                  InboxPreviewSamples.sample("Rena", 4, false, false, null, 0, 3836),
                  InboxPreviewSamples.sample("Grup\u00e3o de teste", 0, false, false, null, 0, 3836),
                )
              composer.F(cachedItems)
            }
            val items = cachedItems as pa.e_2<InboxPreview>
            composer.K()
            val boxModifier = BackgroundKt.b(SizeKt.e(g.a_2.c, 1.0f), H_2.e, androidx.compose.ui.graphics.f0_2.a)
            composer.g(733328855)
            val measurePolicy = BoxKt.c(Alignment.a_2.a, false, composer, 0)
            composer.g(-1323940314)
            val keyHash = S5.f_2.q(composer)
            val localMap = composer.C()
            val nodeFactory = ComposeUiNode.Companion.b
            val content = LayoutKt.d(boxModifier)
            if (composer.w() == null) {
              S5.f_2.y()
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
            val setKeyHash = ComposeUiNode.Companion.i
            if (composer.o() || composer.h() != keyHash) {
              D1.d_2.i(keyHash, composer, keyHash, setKeyHash)
            }
            H1.i_2.c(0, content, SkippableUpdater(composer), composer, 2058660585)
            val pinned = pa.a_2.a(3)
            val theme = InboxSettings(true)
            val typing = TypingUsers.Entry("Tomas", "")
            val typingUsers = pa.a_2.e(mapOf(Pair("Tomas", typing)))
            // InboxMode.Filtered receives pa.a_2.a(1, 2, 3, 4) and false; this is the one body
            // that passes a Filtered mode.
            val mode = InboxMode.Filtered(pa.a_2.a(1, 2, 3, 4), false)
            val onOpenChat: (InboxPreview) -> Unit = {}
            val onSecondaryAction: () -> Unit = {}
            val onChatSwipeStart: (InboxPreview) -> Unit = {}
            val onChatSwipeEnd: (InboxPreview) -> Unit = {}
            composer.g(-1978610117)
            val contextChanged = composer.m(context)
            var cachedImageState = composer.h()
            if (contextChanged || cachedImageState === empty) {
              cachedImageState = { url: String -> InboxPreviewSamples.imageStateHolder(context, url) }
              composer.F(cachedImageState)
            }
            val imageState = cachedImageState as (String) -> InboxImageStateHolder
            composer.K()
            // Same call as in InboxPinnedGridKt, except that the first flag word is 920125878
            // rather than 920128950.
            InboxPinnedGrid(
              items,
              pinned,
              1.0f,
              mode,
              theme,
              typingUsers,
              onOpenChat,
              onSecondaryAction,
              onChatSwipeStart,
              onChatSwipeEnd,
              imageState,
              { _: Int, _: Int -> },
              { _: androidx.compose.ui.layout.l_2, _: Alignment.b_3, _: InboxPreview -> },
              {},
              null,
              composer,
              920125878,
              3504,
              16384,
            )
            if (E6.T0_2.g(composer)) {
              h_2.j()
            }
          }
        },
        false,
      )

    /**
     * lambda2 repeats this object's lambda1 with a different key, different composer.g keys and
     * InboxMode.Default.
     */
    @JvmField
    val lambda2: ComposableLambdaImpl =
      ComposableLambdaImpl(
        1972456679,
        { composer: Composer, changed: Int ->
          if ((changed and 3) == 2 && composer.u()) {
            composer.y()
          } else {
            if (h_2.g()) {
              h_2.k(
                1972456679,
                changed,
                -1,
                "com.fenlavel.compose.pinneditems.ComposableSingletons\$PinnedItemDetailKt.lambda-2.<anonymous> (PinnedItemDetail.kt:372)",
              )
            }
            val context = composer.z(AndroidCompositionLocals_androidKt.b) as Context
            composer.g(956085964)
            var cachedItems = composer.h()
            val empty = Composer.a_2.a
            if (cachedItems === empty) {
              cachedItems =
                pa.a_2.a(
                  InboxPreviewSamples.sample("Fam", 1, false, false, null, 0, 3836),
                  InboxPreviewSamples.sample("Mira", 1, false, false, null, 0, 3836),
                  InboxPreviewSamples.sample("Tomas", 4, false, false, null, 3, 1788),
                  InboxPreviewSamples.sample("Oskar", 4, false, false, null, 0, 3836),
                  InboxPreviewSamples.sample("Verylongnameson Fakey", 4, false, false, null, 0, 3836),
                  InboxPreviewSamples.sample("Pia", 4, false, false, null, 0, 3836),
                  InboxPreviewSamples.sample("Rena", 4, false, false, null, 0, 3836),
                  InboxPreviewSamples.sample("Grup\u00e3o de teste", 0, false, false, null, 0, 3836),
                )
              composer.F(cachedItems)
            }
            val items = cachedItems as pa.e_2<InboxPreview>
            composer.K()
            val boxModifier = BackgroundKt.b(SizeKt.e(g.a_2.c, 1.0f), H_2.e, androidx.compose.ui.graphics.f0_2.a)
            composer.g(733328855)
            val measurePolicy = BoxKt.c(Alignment.a_2.a, false, composer, 0)
            composer.g(-1323940314)
            val keyHash = S5.f_2.q(composer)
            val localMap = composer.C()
            val nodeFactory = ComposeUiNode.Companion.b
            val content = LayoutKt.d(boxModifier)
            if (composer.w() == null) {
              S5.f_2.y()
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
            val setKeyHash = ComposeUiNode.Companion.i
            if (composer.o() || composer.h() != keyHash) {
              D1.d_2.i(keyHash, composer, keyHash, setKeyHash)
            }
            H1.i_2.c(0, content, SkippableUpdater(composer), composer, 2058660585)
            val pinned = pa.a_2.a(3)
            val theme = InboxSettings(true)
            val typing = TypingUsers.Entry("Tomas", "")
            val typingUsers = pa.a_2.e(mapOf(Pair("Tomas", typing)))
            // InboxMode.Default, with the same first-sample arguments as lambda1 above.
            val mode = InboxMode.Default
            val onOpenChat: (InboxPreview) -> Unit = {}
            val onSecondaryAction: () -> Unit = {}
            val onChatSwipeStart: (InboxPreview) -> Unit = {}
            val onChatSwipeEnd: (InboxPreview) -> Unit = {}
            composer.g(-1016891844)
            val contextChanged = composer.m(context)
            var cachedImageState = composer.h()
            if (contextChanged || cachedImageState === empty) {
              cachedImageState = { url: String -> InboxPreviewSamples.imageStateHolder(context, url) }
              composer.F(cachedImageState)
            }
            val imageState = cachedImageState as (String) -> InboxImageStateHolder
            composer.K()
            // The flag words here match InboxPinnedGridKt.lambda1, not this object's lambda1.
            InboxPinnedGrid(
              items,
              pinned,
              1.0f,
              mode,
              theme,
              typingUsers,
              onOpenChat,
              onSecondaryAction,
              onChatSwipeStart,
              onChatSwipeEnd,
              imageState,
              { _: Int, _: Int -> },
              { _: androidx.compose.ui.layout.l_2, _: Alignment.b_3, _: InboxPreview -> },
              {},
              null,
              composer,
              920128950,
              3504,
              16384,
            )
            if (E6.T0_2.g(composer)) {
              h_2.j()
            }
          }
        },
        false,
      )
  }

  /**
   * Holds one body that lays out four PreviewBubbleShape samples in a node measured by m_2.a.
   */
  @Suppress("ktlint:standard:property-naming")
  object PreviewBubbleShapeKt {
    /**
     * The body sets up one outer node and then four children in order: two boxes with
     * RIGHT_ALIGNED shapes, an image, and a box with a CENTER_ALIGNED shape.
     */
    @JvmField
    val lambda1: ComposableLambdaImpl =
      ComposableLambdaImpl(
        -1220601880,
        { composer: Composer, changed: Int ->
          if ((changed and 3) == 2 && composer.u()) {
            composer.y()
          } else {
            if (h_2.g()) {
              h_2.k(
                -1220601880,
                changed,
                -1,
                "com.fenlavel.compose.pinneditems.ComposableSingletons\$PreviewBubbleShapeKt.lambda-1.<anonymous> (PreviewBubbleShape.kt:115)",
              )
            }
            // The column gets androidx.compose.foundation.layout.g.i(4.0f), Alignment.a_2.n and
            // g.a_2.c passed through PaddingKt.g with 8.0f; base and padding are reused by every
            // child.
            val arrangement = androidx.compose.foundation.layout.g.i(4.0f)
            val horizontalAlignment = Alignment.a_2.n
            val base = g.a_2.c
            val padding = 8.0f
            val columnModifier = PaddingKt.g(base, padding)
            composer.g(-483455358)
            // m_2.a is called with flags 54 after composer.g(-483455358), where the box setups use
            // BoxKt.c after composer.g(733328855).
            val columnPolicy = m_2.a(arrangement, horizontalAlignment, composer, 54)
            composer.g(-1323940314)
            val keyHash = S5.f_2.q(composer)
            val localMap = composer.C()
            val nodeFactory = ComposeUiNode.Companion.b
            val columnContent = LayoutKt.d(columnModifier)
            if (composer.w() == null) {
              S5.f_2.y()
              throw NullPointerException()
            }
            composer.t()
            if (composer.o()) {
              composer.I(nodeFactory)
            } else {
              composer.D()
            }
            // nodeFactory and the three setters are stored once and reused by each child box
            // below.
            val setMeasurePolicy = ComposeUiNode.Companion.g
            S0_2.b(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.Companion.f
            S0_2.b(composer, localMap, setLocalMap)
            val setKeyHash = ComposeUiNode.Companion.i
            if (composer.o() || composer.h() != keyHash) {
              D1.d_2.i(keyHash, composer, keyHash, setKeyHash)
            }
            // The column applies columnContent through H1.i_2.c with 2058660585; its tail at the
            // end of the body is K, L, K, K with no second g(2058660585).
            H1.i_2.c(0, columnContent, SkippableUpdater(composer), composer, 2058660585)

            // Large right-aligned bubble
            val paddedWide = PaddingKt.g(SizeKt.t(base, 200.0f), padding)
            val tallHeight = 40.0f
            val rightType = InboxPreviewBubbleType.RIGHT_ALIGNED
            // The wide child's chain runs base, 200 via SizeKt.t, 8.0f via PaddingKt.g, 40 via
            // SizeKt.g, v8.c_2.o with the RIGHT_ALIGNED shape, then BackgroundKt.b; each step
            // takes the previous result, so reordering changes what each step receives.
            val clippedWide = v8.c_2.o(SizeKt.g(paddedWide, tallHeight), PreviewBubbleShape(rightType))
            val color = H_2.e
            val rectangle = androidx.compose.ui.graphics.f0_2.a
            val wideModifier = BackgroundKt.b(clippedWide, color, rectangle)
            // Each child box repeats the root setup with its own keyHash and localMap read, and
            // reuses topStart with flags 0 for BoxKt.c.
            composer.g(733328855)
            val topStart = Alignment.a_2.a
            val wideBoxPolicy = BoxKt.c(topStart, false, composer, 0)
            composer.g(-1323940314)
            val wideKeyHash = S5.f_2.q(composer)
            val wideLocalMap = composer.C()
            val wideContent = LayoutKt.d(wideModifier)
            if (composer.w() == null) {
              S5.f_2.y()
              throw NullPointerException()
            }
            composer.t()
            if (composer.o()) {
              composer.I(nodeFactory)
            } else {
              composer.D()
            }
            S0_2.b(composer, wideBoxPolicy, setMeasurePolicy)
            S0_2.b(composer, wideLocalMap, setLocalMap)
            if (composer.o() || composer.h() != wideKeyHash) {
              D1.d_2.i(wideKeyHash, composer, wideKeyHash, setKeyHash)
            }
            // Unlike the root, the child invokes wideContent directly with flags 0 and then calls
            // composer.g(2058660585) itself, followed by K, L, K, K; no child is emitted inside
            // this box.
            wideContent.invoke(SkippableUpdater(composer), composer, 0)
            composer.g(2058660585)
            composer.K()
            composer.L()
            composer.K()
            composer.K()

            // Small right-aligned bubble
            val smallModifier =
              BackgroundKt.b(
                v8.c_2.o(SizeKt.g(PaddingKt.g(SizeKt.t(base, 70.0f), padding), 30.0f), PreviewBubbleShape(rightType)),
                color,
                rectangle,
              )
            // The small child swaps 200 and 40 for 70 and 30 and nests the same calls in one
            // expression, in the same order as the wide child.
            composer.g(733328855)
            val smallBoxPolicy = BoxKt.c(topStart, false, composer, 0)
            composer.g(-1323940314)
            val smallKeyHash = S5.f_2.q(composer)
            val smallLocalMap = composer.C()
            val smallContent = LayoutKt.d(smallModifier)
            if (composer.w() == null) {
              S5.f_2.y()
              throw NullPointerException()
            }
            composer.t()
            if (composer.o()) {
              composer.I(nodeFactory)
            } else {
              composer.D()
            }
            S0_2.b(composer, smallBoxPolicy, setMeasurePolicy)
            S0_2.b(composer, smallLocalMap, setLocalMap)
            if (composer.o() || composer.h() != smallKeyHash) {
              D1.d_2.i(smallKeyHash, composer, smallKeyHash, setKeyHash)
            }
            smallContent.invoke(SkippableUpdater(composer), composer, 0)
            composer.g(2058660585)
            composer.K()
            composer.L()
            composer.K()
            composer.K()

            // Center-aligned image bubble
            val centerType = InboxPreviewBubbleType.CENTER_ALIGNED
            // The image takes the value from l0.d_2.a with a fixed resource id and flags 0, a null
            // second argument, and base padded by 8.0f, given 40 via SizeKt.g and shaped
            // CENTER_ALIGNED; it has no BackgroundKt.b step and no node setup here.
            ImageKt.a(
              l0.d_2.a(2131231106, composer, 0),
              null,
              v8.c_2.o(SizeKt.g(PaddingKt.g(base, padding), tallHeight), PreviewBubbleShape(centerType)),
              null,
              null,
              0.0f,
              null,
              composer,
              48,
              120,
            )

            // Small center-aligned bubble
            val centerModifier =
              BackgroundKt.b(
                v8.c_2.o(SizeKt.g(SizeKt.t(base, 36.0f), 28.0f), PreviewBubbleShape(centerType)),
                color,
                rectangle,
              )
            // The last child gets 36 via SizeKt.t and 28 via SizeKt.g with no padding step, the
            // CENTER_ALIGNED shape, and the same color and rectangle.
            composer.g(733328855)
            val centerBoxPolicy = BoxKt.c(topStart, false, composer, 0)
            composer.g(-1323940314)
            val centerKeyHash = S5.f_2.q(composer)
            val centerLocalMap = composer.C()
            val centerContent = LayoutKt.d(centerModifier)
            if (composer.w() == null) {
              S5.f_2.y()
              throw NullPointerException()
            }
            composer.t()
            if (composer.o()) {
              composer.I(nodeFactory)
            } else {
              composer.D()
            }
            S0_2.b(composer, centerBoxPolicy, setMeasurePolicy)
            S0_2.b(composer, centerLocalMap, setLocalMap)
            if (composer.o() || composer.h() != centerKeyHash) {
              D1.d_2.i(centerKeyHash, composer, centerKeyHash, setKeyHash)
            }
            centerContent.invoke(SkippableUpdater(composer), composer, 0)
            composer.g(2058660585)
            composer.K()
            composer.L()
            composer.K()
            composer.K()

            // These four calls run once after all four children and repeat each child's tail minus
            // composer.g(2058660585); a new child must go before them to keep its place in the
            // call sequence.
            composer.K()
            composer.L()
            composer.K()
            composer.K()
            // This body ends with an h_2.g gate like InboxTypingBubbleKt.lambda2, not the
            // E6.T0_2.g test used by the other four bodies.
            if (h_2.g()) {
              h_2.j()
            }
          }
        },
        false,
      )
  }
}

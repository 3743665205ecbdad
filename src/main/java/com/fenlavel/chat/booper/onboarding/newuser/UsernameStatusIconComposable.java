/*
 * For variant 0, emits an outer node holding four parts: a 24-size box with a status icon chosen
 * by the NewUserState type, a spacer, an optional 40-size box whose action is an OnboardingAction,
 * and a second 40-size box whose action is a TextFieldValueInvoker. Every node is built by the
 * same sequence of key hash and locals reads, applier check, node creation and setter writes,
 * using one shared factory and one shared set of setters. Variant 1 just forwards the stored
 * modifier, three strings, flag and click action to CommandUi.customEmojiItem.
 */
package com.fenlavel.chat.booper.onboarding.newuser;

import androidx.camera.camera2.internal.h3_2;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.a3_2;
import androidx.compose.foundation.layout.c3_2;
import androidx.compose.material3.o2_2;
import androidx.compose.material3.p2_2;
import androidx.compose.material3.r9_2;
import androidx.compose.material3.v9_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c2_2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.w3_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.m0_2;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.input.d0_2;

import app.media.util.StringResources;
import app.resources.PainterResources;
import app.runtime.ComposeErrors;

import com.airbnb.lottie.compose.LottieAnimationKt;
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CommandUi;

import java.util.List;

import kotlin.Unit;

public final class UsernameStatusIconComposable implements kotlin.jvm.functions.Function2 {

   // 0: username field trailing content, 1: command item
   public final int variant;
   /**
    * These are untyped slots filled by the constructor. Variant 0 keeps the d0_2 value,
    * NewUserState and list in first to third and the field MutableState in fourth; variant 1 keeps
    * the modifier and three strings in first to fourth.
    */
   public final Object first;
   public final Object second;
   public final Object third;
   /**
    * For variant 0, this decides whether the first 40-size box with its OnboardingAction is
    * emitted; variant 1 forwards it to customEmojiItem.
    */
   public final boolean flag;
   public final Object fourth;
   /**
    * Holds onValueChange, a Function2, for variant 0 and onClick, a Function0, for variant 1;
    * render casts it back to the type its variant stored.
    */
   public final kotlin.e_2 callback;

   public UsernameStatusIconComposable(final boolean flag, final d0_2 textFieldValue, final NewUserState state, final List items, final MutableState fieldState, final kotlin.jvm.functions.Function2 onValueChange) {
      this.variant = 0;
      this.flag = flag;
      this.first = textFieldValue;
      this.second = state;
      this.third = items;
      this.fourth = fieldState;
      this.callback = onValueChange;
   }

   public UsernameStatusIconComposable(final Modifier modifier, final String firstText, final String secondText, final String thirdText, final boolean flag, final kotlin.jvm.functions.Function0 onClick, final int changed) {
      this.variant = 1;
      this.first = modifier;
      this.second = firstText;
      this.third = secondText;
      this.fourth = thirdText;
      this.flag = flag;
      this.callback = onClick;
   }

   private final Object render(final Object composerObject, final Object changedObject) {
      switch(this.variant) {
      case 0: {
         d0_2 textFieldValue = (d0_2)this.first;
         NewUserState state = (NewUserState)this.second;
         List items = (List)this.third;
         MutableState fieldState = (MutableState)this.fourth;
         kotlin.jvm.functions.Function2 onValueChange = (kotlin.jvm.functions.Function2)this.callback;
         Composer composer = (Composer)composerObject;
         int changed = (Integer)changedObject;
         // composer.s receives bit 0 of changed and whether the low two bits differ from 2, giving
         // (1, true) for 3 and (0, false) for 2. On false this branch emits nothing and only
         // composer.H runs.
         if (composer.s(changed & 1, (changed & 3) != 2)) {
            Modifier.a_2 modifierCompanion = Modifier.a_2.c;
            Modifier containerModifier = androidx.compose.animation.i_2.a(modifierCompanion);
            c3_2 containerPolicy = a3_2.a(androidx.compose.foundation.layout.k_2.a, androidx.compose.ui.d_2.a_2.k, composer, 48);
            // Each node reads its key hash from composer.n and its locals from composer.q before
            // composer.G, and both are written to the node afterwards.
            int containerKeyHash = Long.hashCode(composer.n());
            c2_2 containerLocals = composer.q();
            Modifier materializedContainer = ComposedModifierKt.c(composer, containerModifier);
            ComposeUiNode.b.getClass();
            kotlin.jvm.functions.Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.b;
            // A null from composer.l stops rendering: ComposeErrors.invalidApplier runs, and if it
            // returns, throw null raises a NullPointerException.
            if (composer.l() == null) {
               ComposeErrors.invalidApplier();
               throw null;
            }

            composer.G();
            if (composer.g()) {
               composer.u(nodeFactory);
            } else {
               composer.r();
            }

            // These setters are reused by every nested node, so all nodes write in the same order:
            // policy, locals, key hash, update, modifier.
            kotlin.jvm.functions.Function2<ComposeUiNode, m0_2, Unit> setMeasurePolicy = ComposeUiNode.Companion.g;
            w3_2.d(composer, setMeasurePolicy, containerPolicy);
            kotlin.jvm.functions.Function2<ComposeUiNode, androidx.compose.runtime.a0_2, Unit> setLocals = ComposeUiNode.Companion.f;
            w3_2.d(composer, setLocals, containerLocals);
            Integer boxedKeyHash = containerKeyHash;
            kotlin.jvm.functions.Function2<ComposeUiNode, Integer, Unit> setKeyHash = ComposeUiNode.Companion.i;
            w3_2.b(composer, boxedKeyHash, setKeyHash);
            kotlin.jvm.functions.Function1<ComposeUiNode, Unit> nodeUpdate = ComposeUiNode.Companion.j;
            w3_2.c(composer, nodeUpdate);
            kotlin.jvm.functions.Function2<ComposeUiNode, Modifier, Unit> setModifier = ComposeUiNode.Companion.d;
            w3_2.d(composer, setModifier, materializedContainer);
            Modifier iconBoxModifier = SizeKt.o(modifierCompanion, 24);
            androidx.compose.ui.f_2 center = androidx.compose.ui.d_2.a_2.e;
            m0_2 iconBoxPolicy = androidx.compose.foundation.layout.s.d(center, false);
            int iconBoxKeyHash = Long.hashCode(composer.n());
            c2_2 iconBoxLocals = composer.q();
            Modifier materializedIconBox = ComposedModifierKt.c(composer, iconBoxModifier);
            if (composer.l() == null) {
               ComposeErrors.invalidApplier();
               throw null;
            }

            composer.G();
            if (composer.g()) {
               composer.u(nodeFactory);
            } else {
               composer.r();
            }

            w3_2.d(composer, setMeasurePolicy, iconBoxPolicy);
            w3_2.d(composer, setLocals, iconBoxLocals);
            // Inner nodes pass the key hash, setter and update together to h3_2.l instead of using
            // the separate w3_2.b and w3_2.c calls of the outer node.
            h3_2.l(iconBoxKeyHash, composer, setKeyHash, composer, nodeUpdate);
            w3_2.d(composer, setModifier, materializedIconBox);
            // Every branch, even an empty one, brackets its work between composer.P with its own
            // constant and composer.J, keeping the two calls paired on each path.
            if (state instanceof NewUserState.LoadingUsernameState) {
               composer.P(362144704);
               LottieAnimationKt.b(com.airbnb.lottie.compose.m_2.c(new com.airbnb.lottie.compose.f_2.e_2(com.fenlavel.android.R.raw.loading_animation), composer).getValue(), SizeKt.k(modifierCompanion, 18), false, false, null, 0.0F, Integer.MAX_VALUE, false, false, false, null, false, null, null, null, false, composer, 1572912, 0, 65468);
               composer.J();
            } else if (state instanceof NewUserState.UsernameAvailableState) {
               composer.P(362869794);
               // An available username draws ic_username_available with the fixed value from
               // d0_2.l; the painter is looked up on every pass.
               v9_2.a(PainterResources.painterResource(com.fenlavel.android.R.drawable.ic_username_available, composer, 0), null, null, androidx.activity.compose.d0_2.l(4281648985L), composer, Painter.$stable | 0xc30, 4);
               composer.J();
            } else if (!(state instanceof NewUserState.UsernameNotAvailableState) && !(state instanceof NewUserState.ErrorState)) {
               composer.P(-1235186725);
               composer.J();
            } else {
               composer.P(363452222);
               v9_2.a(PainterResources.painterResource(com.fenlavel.android.R.drawable.error_32dp, composer, 0), null, null, ((o2_2)composer.Q(p2_2.a)).w, composer, Painter.$stable | 0x30, 4);
               composer.J();
            }

            // Matches the icon box's composer.G. Each composer.G in this method has exactly one
            // composer.v, and the outer node's is the last call in the branch.
            composer.v();
            StringResources.spacer(composer, SizeKt.s(modifierCompanion, 4));
            boolean showAction = this.flag;
            Composer.a_2.a emptyMarker = Composer.a_2.a;
            // When flag is false, no 40-size box is emitted for the OnboardingAction, only an
            // empty P and J pair.
            if (showAction) {
               composer.P(-385878621);
               Modifier buttonBoxModifier = SizeKt.o(modifierCompanion, 40);
               m0_2 buttonBoxPolicy = androidx.compose.foundation.layout.s.d(center, false);
               int buttonBoxKeyHash = Long.hashCode(composer.n());
               c2_2 buttonBoxLocals = composer.q();
               Modifier materializedButtonBox = ComposedModifierKt.c(composer, buttonBoxModifier);
               if (composer.l() == null) {
                  ComposeErrors.invalidApplier();
                  throw null;
               }

               composer.G();
               if (composer.g()) {
                  composer.u(nodeFactory);
               } else {
                  composer.r();
               }

               w3_2.d(composer, setMeasurePolicy, buttonBoxPolicy);
               w3_2.d(composer, setLocals, buttonBoxLocals);
               h3_2.l(buttonBoxKeyHash, composer, setKeyHash, composer, nodeUpdate);
               w3_2.d(composer, setModifier, materializedButtonBox);
               // The checks are joined with | rather than ||, so composer.D and both composer.O
               // calls run on every pass; with || the later calls would be skipped once one
               // returned true.
               boolean inputsChanged = composer.D(items) | composer.O(fieldState) | composer.O(onValueChange);
               Object action = composer.B();
               // A new OnboardingAction is built and handed to composer.t only when an input check
               // fired or composer.B returned the Composer.a_2.a marker. Otherwise the object from
               // composer.B is used as is.
               if (inputsChanged || action == emptyMarker) {
                  action = new OnboardingAction(items, 0, onValueChange, fieldState);
                  composer.t(action);
               }

               r9_2.b((kotlin.jvm.functions.Function0)action, null, false, null, null, OnboardingFormComposable.firstLambda, composer, 1572864, 62);
               composer.v();
               composer.J();
            } else {
               composer.P(-384020047);
               composer.J();
            }

            // The second 40-size box is emitted only when kotlin.text.s.A0 returns false for the
            // text in textFieldValue.a.d, regardless of flag and of the NewUserState.
            if (!kotlin.text.s.A0(textFieldValue.a.d)) {
               composer.P(-383905626);
               Modifier buttonBoxModifier = SizeKt.o(modifierCompanion, 40);
               m0_2 buttonBoxPolicy = androidx.compose.foundation.layout.s.d(center, false);
               int buttonBoxKeyHash = Long.hashCode(composer.n());
               c2_2 buttonBoxLocals = composer.q();
               Modifier materializedButtonBox = ComposedModifierKt.c(composer, buttonBoxModifier);
               if (composer.l() == null) {
                  ComposeErrors.invalidApplier();
                  throw null;
               }

               composer.G();
               if (composer.g()) {
                  composer.u(nodeFactory);
               } else {
                  composer.r();
               }

               w3_2.d(composer, setMeasurePolicy, buttonBoxPolicy);
               w3_2.d(composer, setLocals, buttonBoxLocals);
               h3_2.l(buttonBoxKeyHash, composer, setKeyHash, composer, nodeUpdate);
               w3_2.d(composer, setModifier, materializedButtonBox);
               // Only onValueChange is checked here, since TextFieldValueInvoker holds nothing
               // else. Its action passes an empty value and Boolean.TRUE to onValueChange.
               boolean inputsChanged = composer.O(onValueChange);
               Object action = composer.B();
               if (inputsChanged || action == emptyMarker) {
                  action = new TextFieldValueInvoker(onValueChange);
                  composer.t(action);
               }

               r9_2.b((kotlin.jvm.functions.Function0)action, null, false, null, null, OnboardingFormComposable.secondLambda, composer, 1572864, 62);
               composer.v();
               composer.J();
            } else {
               composer.P(-382480463);
               composer.J();
            }

            // Matches the outer node's composer.G, after the icon box, the spacer and both
            // optional boxes.
            composer.v();
         } else {
            composer.H();
         }

         return Unit.INSTANCE;
      }
      default: {
         Modifier modifier = (Modifier)this.first;
         String firstText = (String)this.second;
         String secondText = (String)this.third;
         String thirdText = (String)this.fourth;
         kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0)this.callback;
         Composer composer = (Composer)composerObject;
         ((Integer)changedObject).getClass();
         // Variant 1 builds its flags from the constant 1 and takes none from the Integer
         // argument, which is only cast and checked.
         int changedFlags = StringResources.updateChangedFlags(1);
         CommandUi.customEmojiItem(modifier, firstText, secondText, thirdText, this.flag, onClick, composer, changedFlags);
         return Unit.INSTANCE;
      }
      }
   }

   @Override
   public final Object invoke(final Object composerObject, final Object changedObject) {
      return this.render(composerObject, changedObject);
   }
}

/*
 * One composable lambda class serves four contents, picked by variant, which each constructor
 * fixes: 0 a settings switch row, 1 a members summary, 2 the composer avatar with a contact label,
 * and 3 a command description. Constructors store their arguments in the shared slots firstArg to
 * fourthArg and in flag. invoke casts these slots back according to variant, so each slot's type
 * must match what that branch expects. Variants 0 and 3 always call their target with flags of 1.
 * Variants 1 and 2 first ask the composer whether they may skip.
 */
package com.fenlavel.chat.booper.settings;

import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ck_2;
import androidx.compose.material3.hk_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;

import com.fenlavel.avatars.AvatarType;
import com.fenlavel.conversation.ui.components.details.GroupInfoComposables;
import com.fenlavel.conversation.ui.components.messagecomposer.ComposableSlotLambda;
import com.fenlavel.conversation.ui.components.messagecomposer.ComposerAvatarContent;
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState;
import com.fenlavel.conversation.ui.components.messagecomposer.PopupOffsetProvider;
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CommandUi;
import com.fenlavel.database.persistent.bridges.BridgeUserProfile;
import com.fenlavel.extensions.IdentifierUtils;

import app.media.util.StringResources;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

import units.DensityScope;

public final class RoomInfoContent implements kotlin.jvm.functions.Function2 {
    /**
     * Set only by the constructors, to 0, 1, 2 or 3; value 3 reaches the default branch.
     */
    public final int variant;
    /**
     * These slots change meaning with variant; the constructors show which argument lands in which
     * slot.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    /**
     * Variant 0 passes it as the switch value, variants 1 and 3 pass it on to their target, and
     * variant 2 uses it to pick between the avatar and a spacer.
     */
    public final boolean flag;
    public final Object fourthArg;

    /**
     * Builds variant 3; the trailing int is ignored.
     */
    public RoomInfoContent(Modifier modifier, String str, String str2, boolean z, kotlin.jvm.functions.Function0 callback, int i) {
        this.variant = 3;
        this.firstArg = modifier;
        this.secondArg = str;
        this.thirdArg = str2;
        this.flag = z;
        this.fourthArg = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Modifier modifier = (Modifier) this.firstArg;
                String str = (String) this.secondArg;
                androidx.compose.ui.graphics.vector.c_2 icon = (androidx.compose.ui.graphics.vector.c_2) this.thirdArg;
                kotlin.jvm.functions.Function1 onChange = (kotlin.jvm.functions.Function1) this.fourthArg;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags = StringResources.updateChangedFlags(1);
                SecuritySettingsKt.SettingsSwitchRow(modifier, str, this.flag, icon, onChange, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                List first = (List) this.firstArg;
                List second = (List) this.secondArg;
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) this.thirdArg;
                androidx.compose.runtime.State chatsState = (androidx.compose.runtime.State) this.fourthArg;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // Skipping is allowed only when (changed & 3) == 2. For example, changed 2 may
                // skip, while 0 or 3 forces the summary to run.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The chat count is the size of chatsState's current list, and chatsState is
                    // read during composition.
                    GroupInfoComposables.MembersSummary(first, second, ((List) chatsState.getValue()).size(), this.flag, onClick, com.fenlavel.android.R.plurals.room_info_n_chats, composer, 0, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                MessageComposerState messageComposerState = (MessageComposerState) this.firstArg;
                BridgeUserProfile bridgeInfo = (BridgeUserProfile) this.secondArg;
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) this.thirdArg;
                AvatarType avatarType = (AvatarType) this.fourthArg;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // A voice composer state shows nothing here, but still opens and closes a
                    // group with its own key.
                    if (!(messageComposerState instanceof MessageComposerState.VoiceComposerState)) {
                        composer.startReplaceGroup(871529447);
                        // When flag is false, a spacer of size 20 takes the avatar's place.
                        if (this.flag) {
                            composer.startReplaceGroup(871573033);
                            hk_2 tooltipState = ck_2.c(0, composer, 7);
                            // The coroutine scope is remembered, so ComposerAvatarContent gets the
                            // same scope on every recomposition.
                            Object remembered = composer.rememberedValue();
                            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                            if (remembered == empty) {
                                remembered = androidx.compose.runtime.p0_2.h(EmptyCoroutineContext.INSTANCE, composer);
                                composer.updateRememberedValue(remembered);
                            }
                            CoroutineScope coroutineScope = (CoroutineScope) remembered;
                            String contact;
                            // Each path opens a replace group with a distinct key, so the
                            // remembered contact lines up only with the branch that is present.
                            if (bridgeInfo == null) {
                                composer.startReplaceGroup(871629979);
                                composer.endReplaceGroup();
                                contact = null;
                            } else {
                                composer.startReplaceGroup(2106327078);
                                Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
                                boolean profileChanged = composer.changed(bridgeInfo);
                                Object rememberedContact = composer.rememberedValue();
                                // Contact is recomputed only when bridgeInfo changes or on first
                                // composition. It is the formatted phone number when one exists,
                                // otherwise the email, which may also be null.
                                if (profileChanged || rememberedContact == empty) {
                                    TelephonyManager telephonyManager = context.getSystemService(TelephonyManager.class);
                                    if (telephonyManager != null) {
                                        telephonyManager.getNetworkCountryIso();
                                    }
                                    String phoneNumber = bridgeInfo.phoneNumber;
                                    rememberedContact = phoneNumber != null ? IdentifierUtils.formatPhoneNumber(phoneNumber) : bridgeInfo.email;
                                    composer.updateRememberedValue(rememberedContact);
                                }
                                contact = (String) rememberedContact;
                                composer.endReplaceGroup();
                            }
                            String name = bridgeInfo != null ? bridgeInfo.displayName : null;
                            // If both name and contact exist, they are joined with " • ". If only
                            // one exists, that one is used alone. If neither exists, the label is
                            // null.
                            String label = (name == null || contact == null) ? name != null ? name : contact : androidx.camera.camera2.internal.a_2.h(name, " • ", contact);
                            DensityScope density = (DensityScope) composer.consume(CompositionLocalsKt.h);
                            Object rememberedProvider = composer.rememberedValue();
                            if (rememberedProvider == empty) {
                                // The values 4 and 32 are turned into pixels once with the current
                                // density and then remembered, so a later density change does not
                                // update them.
                                int smallOffset = density.roundToPx(4);
                                int largeOffset = density.roundToPx(32);
                                // The 32 value is the first constructor argument and the 4 value
                                // the second.
                                rememberedProvider = new PopupOffsetProvider(largeOffset, smallOffset);
                                composer.updateRememberedValue(rememberedProvider);
                            }
                            PopupOffsetProvider tooltipPositionProvider = (PopupOffsetProvider) rememberedProvider;
                            // A null label and an empty label both count as no label.
                            boolean hasLabel = label != null && label.length() != 0;
                            // The label goes to ComposableSlotLambda. ComposerAvatarContent gets
                            // the click action, label, scope, tooltipState, avatar type and
                            // profile, sharing tooltipState with the ck_2.b call.
                            ck_2.b(tooltipPositionProvider, androidx.compose.runtime.internal.k_2.c(332831524, new ComposableSlotLambda(label, 0), composer), tooltipState, null, hasLabel, androidx.compose.runtime.internal.k_2.c(-413169860, new ComposerAvatarContent(onClick, label, coroutineScope, tooltipState, avatarType, bridgeInfo), composer), composer, 100859958, 152);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(876265534);
                            StringResources.spacer(composer, SizeKt.s(Modifier.Companion, 20));
                            composer.endReplaceGroup();
                        }
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(876369043);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Default branch, reached by the variant-3 constructor.
                Modifier modifier = (Modifier) this.firstArg;
                String str = (String) this.secondArg;
                String str2 = (String) this.thirdArg;
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) this.fourthArg;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags = StringResources.updateChangedFlags(1);
                CommandUi.commandDescription(modifier, str, str2, this.flag, callback, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds variant 0. flag comes third in the argument list, but the icon goes into thirdArg;
     * the trailing int is ignored.
     */
    public RoomInfoContent(Modifier modifier, String str, boolean z, androidx.compose.ui.graphics.vector.c_2 icon, kotlin.jvm.functions.Function1 function1, int i) {
        this.variant = 0;
        this.firstArg = modifier;
        this.secondArg = str;
        this.flag = z;
        this.thirdArg = icon;
        this.fourthArg = function1;
    }

    /**
     * Builds variant 2.
     */
    public RoomInfoContent(MessageComposerState messageComposerState, boolean z, BridgeUserProfile bridgeUserProfile, kotlin.jvm.functions.Function0 callback, AvatarType avatarType) {
        this.variant = 2;
        this.firstArg = messageComposerState;
        this.flag = z;
        this.secondArg = bridgeUserProfile;
        this.thirdArg = callback;
        this.fourthArg = avatarType;
    }

    /**
     * Builds variant 1. chatsState must hold a List, because invoke casts its value and takes its
     * size.
     */
    public RoomInfoContent(List list, List list2, boolean z, kotlin.jvm.functions.Function0 callback, androidx.compose.runtime.State chatsState) {
        this.variant = 1;
        this.firstArg = list;
        this.secondArg = list2;
        this.flag = z;
        this.thirdArg = callback;
        this.fourthArg = chatsState;
    }
}

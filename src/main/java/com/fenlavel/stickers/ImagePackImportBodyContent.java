/*
 * Composes the body of the image pack import dialog inside one layout node. Control runs top to
 * bottom. First a description string is chosen by usage, then an optional fetch-error message and
 * an optional import-error message are shown, taken from the import state. Last comes a lazy list
 * driven by listState. The list's content lambda, a PackListContent, is cached in the composer's
 * remembered slot and rebuilt only when one of its inputs changes. Node start and end calls
 * bracket everything, so they must stay balanced when children are added or removed.
 */
package com.fenlavel.stickers;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.li;
import androidx.compose.material3.o2_2;
import androidx.compose.material3.p2_2;
import androidx.compose.material3.qk_2;
import androidx.compose.material3.rk_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.w3_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.lifecycle.h1_2;

import fenralia.ComposeErrors;

import app.media.util.StringResources;

import com.fenlavel.media.sticker.ImagePackUsage;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

/**
 * Holds every input the body needs, so the composer can call invoke again on recomposition. The
 * three ArrayLists are stored as given, so later mutation by their owner shows up here.
 */
public final class ImagePackImportBodyContent implements kotlin.jvm.functions.Function2 {
    public final ImagePackUsage usage;
    public final ImagePackImportState state;
    public final LazyListState listState;
    public final ArrayList items;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final h1_2 owner;
    public final kotlin.jvm.functions.Function0 onDone;
    public final ArrayList selectedIds;
    public final ArrayList stickers;

    /**
     * The controller is assigned to the h1_2 field owner, so ImagePackImportController must be
     * assignable to h1_2. The parameter named dialogContentKt becomes onSelect.
     */
    public ImagePackImportBodyContent(ImagePackUsage imagePackUsage, ImagePackImportState imagePackImportState, LazyListState lazyListState, ArrayList arrayList, kotlin.jvm.functions.Function1 dialogContentKt, ImagePackImportController controller, kotlin.jvm.functions.Function0 actionCallback, ArrayList arrayList2, ArrayList arrayList3) {
        this.usage = imagePackUsage;
        this.state = imagePackImportState;
        this.listState = lazyListState;
        this.items = arrayList;
        this.onSelect = dialogContentKt;
        this.owner = controller;
        this.onDone = actionCallback;
        this.selectedIds = arrayList2;
        this.stickers = arrayList3;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        int n = (Integer)object2;
        // n holds the changed flags. The first argument is true unless n's low two bits equal 2,
        // and bit 0 goes as the second. For example, n = 6 gives false and 0, while n = 1 gives
        // true and 1. When shouldExecute returns false, the whole body is skipped at
        // skipToGroupEnd.
        if (composer.shouldExecute((n & 3) != 2, n & 1)) {
            androidx.compose.foundation.layout.g0_2 measurePolicy = androidx.compose.foundation.layout.e0_2.a(androidx.compose.foundation.layout.k_2.g(12), androidx.compose.ui.Alignment.Companion.getStart(), composer, 6);
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier.Companion companion = Modifier.Companion;
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, companion);
            kotlin.jvm.functions.Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();
            androidx.compose.runtime.d_2 applier = composer.getApplier();
            // importErrorMessage stays null unless latestImportError is set further down; the null
            // check before the import-error text relies on this starting value.
            String importErrorMessage = null;
            // If invalidApplier returns, throw null raises a NullPointerException. Either way
            // composition never goes on to emit a node without an applier.
            if (applier == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            // startReusableNode here pairs with endNode before the else; everything composed
            // between them becomes a child of this node.
            composer.startReusableNode();
            // A node is created only while the composer is inserting, such as on first
            // composition. On recomposition the existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            w3_2.d(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            w3_2.d(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            w3_2.b(composer, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
            w3_2.c(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            w3_2.d(composer, ComposeUiNode.Companion.getSetModifier(), modifier);
            ImagePackUsage usage = this.usage;
            int n3;
            // A null usage maps to -1 instead of calling ordinal() on null. Otherwise the switch
            // map turns the ordinal into a branch number.
            if (usage == null) {
                n3 = -1;
            } else {
                n3 = ImagePackImportDialogKt.WhenMappings.$SwitchMap$com$beeper$media$sticker$ImagePackUsage[usage.ordinal()];
            }
            int descriptionRes;
            // Worked cases: -1 picks the generic select description, 1 the sticker one and 2 the
            // emote one. Any other mapped value throws NoWhenBranchMatchedException, so a new
            // usage constant needs a branch here.
            if (n3 != -1) {
                if (n3 != 1) {
                    if (n3 != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    descriptionRes = com.fenlavel.android.R.string.image_pack_import_emote_select_description;
                } else {
                    descriptionRes = com.fenlavel.android.R.string.image_pack_import_sticker_select_description;
                }
            } else {
                descriptionRes = com.fenlavel.android.R.string.image_pack_import_select_description;
            }
            li.b(StringResources.stringResource(composer, descriptionRes), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            ImagePackImportState imagePackImportState = this.state;
            // The fetch error goes through getErrorMessage in its own replace group. Each branch
            // uses a distinct group key, so the composer keeps the error and no-error shapes apart
            // across recompositions.
            Throwable latestFetchError = imagePackImportState.latestFetchError;
            String fetchErrorMessage;
            if (latestFetchError == null) {
                composer.startReplaceGroup(-1046916746);
                composer.endReplaceGroup();
                fetchErrorMessage = null;
            } else {
                composer.startReplaceGroup(-1142150165);
                fetchErrorMessage = ImagePackImportDialogKt.getErrorMessage(latestFetchError, composer);
                composer.endReplaceGroup();
            }
            // The fetch-error line is formatted only when a message exists. Its format string
            // comes from getFetchErrorStringRes(usage), so the wording follows usage just as the
            // description does.
            if (fetchErrorMessage == null) {
                composer.startReplaceGroup(-1046885281);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1046885280);
                String text = StringResources.formattedStringResource(ImagePackImportDialogKt.getFetchErrorStringRes(usage), new Object[]{fetchErrorMessage}, composer);
                androidx.compose.ui.text.TextStyle style = androidx.compose.material3.lowered.ThemeFieldsKt.getL((androidx.compose.material3.Typography) composer.consume(rk_2.a));
                li.b(text, null, androidx.compose.material3.lowered.ThemeFieldsKt.getW((androidx.compose.material3.ColorScheme) composer.consume(p2_2.a)), 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131066);
                composer.endReplaceGroup();
            }
            // Unlike the fetch branch, both import branches share the single endReplaceGroup
            // below. That one call closes whichever group was started.
            Throwable latestImportError = imagePackImportState.latestImportError;
            if (latestImportError == null) {
                composer.startReplaceGroup(-1046554666);
            } else {
                composer.startReplaceGroup(-1142138485);
                importErrorMessage = ImagePackImportDialogKt.getErrorMessage(latestImportError, composer);
            }
            composer.endReplaceGroup();
            // The import-error line is formatted only when getErrorMessage produced a message.
            // Otherwise an empty group keeps the slot shape stable.
            if (importErrorMessage == null) {
                composer.startReplaceGroup(-1046523170);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1046523169);
                // Import errors always use the one image_pack_import_error format, whatever the
                // usage.
                String text = StringResources.formattedStringResource(com.fenlavel.android.R.string.image_pack_import_error, new Object[]{importErrorMessage}, composer);
                androidx.compose.ui.text.TextStyle style = androidx.compose.material3.lowered.ThemeFieldsKt.getL((androidx.compose.material3.Typography) composer.consume(rk_2.a));
                li.b(text, null, androidx.compose.material3.lowered.ThemeFieldsKt.getW((androidx.compose.material3.ColorScheme) composer.consume(p2_2.a)), 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131066);
                composer.endReplaceGroup();
            }
            Modifier modifier2 = SizeKt.i(companion, 0.0F, 320, 1);
            // Every input captured by PackListContent is compared with the last composition. usage
            // is compared by ordinal, with null counted as -1. Lists, state and owner are compared
            // by instance, and the callbacks by equality. Leaving an input out here would keep a
            // stale lambda after that input changes.
            boolean changed = composer.changed(usage == null ? -1 : usage.ordinal());
            changed = changed | composer.changedInstance(this.items) | composer.changedInstance(imagePackImportState);
            changed |= composer.changed(this.onSelect);
            changed |= composer.changedInstance(this.owner);
            changed |= composer.changed(this.onDone);
            changed = changed | composer.changedInstance(this.selectedIds) | composer.changed(true);
            changed |= composer.changedInstance(this.stickers);
            Object remembered = composer.rememberedValue();
            // A new PackListContent is built when any input changed or the slot is still empty on
            // first composition. Otherwise the cached one is reused, so the list content stays the
            // same object across recompositions with equal inputs.
            if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                PackListContent packListContent = new PackListContent(usage, this.items, imagePackImportState, this.selectedIds, this.stickers, this.onSelect, this.owner, this.onDone);
                composer.updateRememberedValue(packListContent);
                remembered = packListContent;
            }
            // The remembered value is cast back to Function1. This holds because this slot is only
            // filled with the PackListContent stored above.
            kotlin.jvm.functions.Function1 listContent = (kotlin.jvm.functions.Function1) remembered;
            androidx.compose.foundation.lazy.d_2.a(modifier2, this.listState, null, false, null, null, null, false, null, listContent, composer, 6, 508);
            // Closes the node opened by startReusableNode; every text and the list composed above
            // are its children.
            composer.endNode();
        } else {
            // When skipped, none of the node setup or children run and the previous output is kept
            // as is.
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}

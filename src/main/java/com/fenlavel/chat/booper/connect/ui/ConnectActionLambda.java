/*
 * Holds two captured objects and a kind, so one Function0 class serves callbacks across account
 * connection, inbox, sticker and serializer code. invoke switches on kind and casts first and
 * second to the types that branch expects. It then either forwards to a helper or does the work
 * inline. Kinds 0 to 2 return whatever their helper returns, kind 10 imports the selected image
 * pack, and the default kind returns a serial descriptor. The two-argument constructor fixes kind
 * 10; the generic one stores its first argument in second and its third in first, so callers pass
 * values in that swapped order.
 */
package com.fenlavel.chat.booper.connect.ui;

import android.content.Context;
import android.media.MediaPlayer;

import androidx.compose.runtime.MutableState;

import coil3.compose.AsyncImagePainter;

import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsScreenKt;
import com.fenlavel.chat.booper.connect.ui.sheet.DynamicLoginUIKt;
import com.fenlavel.chat.booper.inbox.viewmodel.InboxDialogState;
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel;
import com.fenlavel.database.persistent.messages.LinkPreviewEntity;
import com.fenlavel.inbox4.ui.SecondaryFilterEntry;
import com.fenlavel.inbox4.viewmodel.InboxEvent;
import com.fenlavel.inbox4.viewmodel.InboxPagerViewModel;
import com.fenlavel.inbox4.viewmodel.InboxViewModel2;
import com.fenlavel.inbox4.viewmodel.PreviewAction;
import com.fenlavel.media.sticker.StickerPack;
import com.fenlavel.stickers.ImagePackImportKt;
import com.fenlavel.stickers.ImagePackImportPack;
import com.fenlavel.stickers.ImagePackImportState;
import com.fenlavel.stickers.ImagePackImportTarget;
import com.fenlavel.stickers.ImagePackImportViewModel;
import com.fenlavel.stickers.ImagePackPreviewViewModel;
import com.fenlavel.util.ContextActions;

import app.ui.design.HapticFeedback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.text.StringsKt;

import logging.Logger;

import app.inbox.InboxPreview;

import serialinternal.EnumDescriptor;
import serialinternal.EnumSerializer;
import serialinternal.PluginGeneratedSerialDescriptor;

import unnamed.Strings;

public final class ConnectActionLambda implements Function0 {
    public final int kind;
    /**
     * first and second are the captures, and their types depend on kind; the generic constructor
     * fills second from its first parameter.
     */
    public final Object first;
    public final Object second;

    public ConnectActionLambda(ImagePackImportViewModel viewModel, Function1 onImport) {
        this.kind = 10;
        this.first = viewModel;
        this.second = onImport;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The string in first is passed as the chosen value, and the Function1 in second
                // as the receiver, to RadioButtonsKt.onChoiceSelected.
                return RadioButtonsKt.onChoiceSelected((Function1) this.second, (String) this.first);
            case 1:
                return ChatAccountsScreenKt.dismissImagePackPreview((ImagePackPreviewViewModel) this.second, (MutableState) this.first);
            case 2:
                return DynamicLoginUIKt.togglePlayback((MediaPlayer) this.second, (MutableState) this.first);
            case 3:
                {
                    InboxViewModel viewModel = (InboxViewModel) this.second;
                    // The chat is deleted by the dialog state's roomId before the dialog is
                    // dismissed.
                    viewModel.confirmDeleteChat(((InboxDialogState.DeleteChatDialogState) this.first).roomId);
                    viewModel.dismissDialog();
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Function2 callback = (Function2) this.second;
                    HapticFeedback hapticFeedback = (HapticFeedback) this.first;
                    // The callback receives null and false first; the haptic feedback runs only
                    // after it returns.
                    callback.invoke(null, Boolean.FALSE);
                    hapticFeedback.perform();
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    androidx.compose.runtime.snapshots.v_2 items = (androidx.compose.runtime.snapshots.v_2) this.second;
                    ((MutableState) this.first).setValue(Boolean.FALSE);
                    items.clear();
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    AsyncImagePainter.State.Error error = (AsyncImagePainter.State.Error) this.second;
                    LinkPreviewEntity linkPreview = (LinkPreviewEntity) this.first;
                    // Only logs the failure: the error result's throwable, and a fixed message
                    // with the link preview's image URL appended. No other action is taken.
                    Logger.DEFAULT.error(error.getResult().getThrowable(), Strings.concat("Failed to load link preview image ", linkPreview.imageUrl));
                    return Unit.INSTANCE;
                }
            case 7:
                // The sticker pack's link goes to ContextActions.perform together with the context
                // and an empty string.
                ContextActions.perform((Context) this.second, "", ((StickerPack) this.first).link);
                return Unit.INSTANCE;
            case 8:
                {
                    InboxPagerViewModel viewModel = (InboxPagerViewModel) this.second;
                    InboxPreview inboxPreview = (InboxPreview) this.first;
                    // The preview is opened by sending a PreviewAction.Open event to the pager
                    // view model.
                    viewModel.onAction(new PreviewAction.Open(inboxPreview));
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    InboxViewModel2 viewModel = (InboxViewModel2) this.second;
                    SecondaryFilterEntry entry = (SecondaryFilterEntry) this.first;
                    // Only the entry's filter is forwarded, wrapped in a SelectSecondaryFilter
                    // event.
                    viewModel.onEvent(new InboxEvent.SelectSecondaryFilter(entry.filter));
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    ImagePackImportViewModel viewModel = (ImagePackImportViewModel) this.first;
                    Function1 onImport = (Function1) this.second;
                    // The state is read once; the pack search and the target below both use this
                    // snapshot.
                    ImagePackImportState value = (ImagePackImportState) viewModel.state.getValue();
                    String selectedId = value.selectedPackId;
                    ImagePackImportTarget target = null;
                    // With no selected id, target stays null and invoke returns Unit without
                    // touching the view model.
                    if (selectedId != null) {
                        Iterator iterator = ImagePackImportKt.packs(value).iterator();
                        Object candidate;
                        // Linear search for the first pack whose id equals selectedId; when the
                        // iterator runs out, candidate becomes null. With pack ids a, b, c and
                        // selectedId b it stops at the second pack, while selectedId d leaves
                        // candidate null.
                        do {
                            if (!iterator.hasNext()) {
                                candidate = null;
                                break;
                            }
                            candidate = iterator.next();
                        } while (!((ImagePackImportPack) candidate).id.equals(selectedId));
                        ImagePackImportPack pack = (ImagePackImportPack) candidate;
                        if (pack != null) {
                            String name = pack.name;
                            // A missing pack or a null or blank name leaves target null, so
                            // nothing is imported; a name of three spaces counts as null.
                            if (name != null) {
                                // A blank pack name counts as missing
                                if (StringsKt.isBlank(name)) {
                                    name = null;
                                }
                                if (name != null) {
                                    // The target combines the view model's session, room, user and
                                    // importer with the chosen pack's images, id and name.
                                    target = new ImagePackImportTarget(viewModel.sessionId, viewModel.roomId, viewModel.userId, pack.images, pack.id, name, viewModel.importer);
                                }
                            }
                        }
                    }
                    Unit result;
                    if (target == null) {
                        result = Unit.INSTANCE;
                    } else {
                        // resetImport is called before onImport receives the target, so the
                        // callback runs after the reset.
                        viewModel.resetImport();
                        onImport.invoke(target);
                        result = Unit.INSTANCE;
                    }
                    return result;
                }
            default:
                {
                    EnumSerializer serializer = (EnumSerializer) this.second;
                    String serialName = (String) this.first;
                    PluginGeneratedSerialDescriptor descriptor = serializer.overriddenDescriptor;
                    // Without an overridden descriptor, build one from the enum constant names
                    if (descriptor == null) {
                        Enum[] values;
                        // The descriptor is sized to the number of enum values, and each
                        // constant's name() is added in array order with false as the second
                        // argument. An enum with values A and B gives two elements, A then B.
                        descriptor = new EnumDescriptor(serialName, (values = serializer.values).length);
                        for (Enum value : values) {
                            descriptor.addElement(value.name(), false);
                        }
                    }
                    return descriptor;
                }
        }
    }

    /**
     * Generic constructor: obj goes to second and obj2 to first, the reverse of parameter order.
     */
    public ConnectActionLambda(Object obj, int kind, Object obj2) {
        this.kind = kind;
        this.second = obj;
        this.first = obj2;
    }
}

/*
 * Each invoke fetches the queries object and the user id from the view model at call time, reads
 * the selected space by its type, and issues one filtered chat-preview query. Protocols and the
 * bridge, account and network ids come from a Network or a BridgeSpace, the label id from a
 * LabelV1, and child spaces from a SpaceWithChildren. The builtin-inbox flag marks a
 * BuiltinInboxSpace. Three more flags are derived from the protocol and child-space lists, and all
 * twenty values go to observeChatPreviewsWithFilters in one positional call whose result is
 * returned unchanged.
 */
package com.fenlavel.inbox4.viewmodel;

import app.chatpreview.ChatPreviewQueries;

import com.fenlavel.chat.booper.core.UserManager;

import java.util.Collection;
import java.util.List;

import kotlin.collections.EmptyList;

// Builds the chat-preview query for the selected space and filter flags.
public final class InboxStateSupplier implements kotlin.jvm.functions.Function0 {
    public final ChatListViewModel viewModel;
    /**
     * A null space fails every instanceof test. It gives empty protocol and child lists, null ids
     * and label, and isBuiltinInbox false.
     */
    public final InboxSpace nowSpace;
    public final boolean now;
    public final boolean latestVisibility;
    public final boolean active;
    public final boolean pinned;
    public final boolean favorites;
    public final boolean unreadOnly;
    /**
     * unreadFilter and unreadIgnoreState are boxed and may be null. They reach the query
     * unchecked, as its fifteenth and sixteenth arguments.
     */
    public final Boolean unreadFilter;
    public final Boolean unreadIgnoreState;
    public final boolean nowPinned;

    public InboxStateSupplier(
            ChatListViewModel viewModel,
            InboxSpace nowSpace,
            boolean now,
            boolean latestVisibility,
            boolean active,
            boolean pinned,
            boolean favorites,
            boolean unreadOnly,
            Boolean unreadFilter,
            Boolean unreadIgnoreState,
            boolean nowPinned
    ) {
        this.viewModel = viewModel;
        this.nowSpace = nowSpace;
        this.now = now;
        this.latestVisibility = latestVisibility;
        this.active = active;
        this.pinned = pinned;
        this.favorites = favorites;
        this.unreadOnly = unreadOnly;
        this.unreadFilter = unreadFilter;
        this.unreadIgnoreState = unreadIgnoreState;
        this.nowPinned = nowPinned;
    }

    @Override
    public final Object invoke() {
        ChatListViewModel viewModel = this.viewModel;
        // The value held by chatRepo must be a ChatPreviewQueries, or the cast throws.
        ChatPreviewQueries queries = (ChatPreviewQueries) ((kotlin.g_2) viewModel.chatRepo).getValue();
        String userId = ((UserManager) ((kotlin.g_2) viewModel.userManager).getValue()).getUserIdentifier();
        InboxSpace space = nowSpace;
        boolean isBuiltinInbox = space instanceof InboxSpace.BuiltinSpace.BuiltinInboxSpace;
        boolean isNetwork = space instanceof InboxSpace.Network;
        // parentSpace stays null unless the space is a SpaceWithChildren, which is checked further
        // down.
        InboxSpace.SpaceWithChildren parentSpace = null;

        InboxSpace.Network networkSpace;
        // networkSpace is non-null exactly when the space is a Network.
        if (isNetwork) {
            networkSpace = (InboxSpace.Network) space;
        } else {
            networkSpace = null;
        }
        List protocols;
        // A Network whose protocols are null falls through to the BridgeSpace check, which
        // also covers non-network spaces. Any other space gets an empty list.
        if (networkSpace == null || (protocols = networkSpace.protocols) == null) {
            InboxSpace.BridgeSpace bridgeSpace;
            if (space instanceof InboxSpace.BridgeSpace) {
                bridgeSpace = (InboxSpace.BridgeSpace) space;
            } else {
                bridgeSpace = null;
            }
            // Example: a BridgeSpace whose protocols are [a] yields [a], and a LabelV1 yields the
            // empty list.
            if (bridgeSpace != null) {
                protocols = bridgeSpace.protocols;
            } else {
                protocols = EmptyList.INSTANCE;
            }
        }

        InboxSpace.Network bridgeNetworkSpace;
        if (isNetwork) {
            bridgeNetworkSpace = (InboxSpace.Network) space;
        } else {
            bridgeNetworkSpace = null;
        }
        String bridgeId;
        // bridgeId, accountId and networkId use the same Network-then-BridgeSpace fallback.
        // They end in null rather than an empty value.
        if (bridgeNetworkSpace == null || (bridgeId = bridgeNetworkSpace.bridgeId) == null) {
            InboxSpace.BridgeSpace bridgeSpace;
            if (space instanceof InboxSpace.BridgeSpace) {
                bridgeSpace = (InboxSpace.BridgeSpace) space;
            } else {
                bridgeSpace = null;
            }
            if (bridgeSpace != null) {
                // Example: a Network with bridgeId b gives b. A BridgeSpace gives its own
                // bridgeId, which may itself be null.
                bridgeId = bridgeSpace.bridgeId;
            } else {
                bridgeId = null;
            }
        }

        InboxSpace.Network accountNetworkSpace;
        if (isNetwork) {
            accountNetworkSpace = (InboxSpace.Network) space;
        } else {
            accountNetworkSpace = null;
        }
        String accountId;
        if (accountNetworkSpace == null || (accountId = accountNetworkSpace.accountId) == null) {
            InboxSpace.BridgeSpace bridgeSpace;
            if (space instanceof InboxSpace.BridgeSpace) {
                bridgeSpace = (InboxSpace.BridgeSpace) space;
            } else {
                bridgeSpace = null;
            }
            if (bridgeSpace != null) {
                accountId = bridgeSpace.accountId;
            } else {
                accountId = null;
            }
        }

        InboxSpace.Network idNetworkSpace;
        if (isNetwork) {
            idNetworkSpace = (InboxSpace.Network) space;
        } else {
            idNetworkSpace = null;
        }
        String networkId;
        if (idNetworkSpace == null || (networkId = idNetworkSpace.networkId) == null) {
            InboxSpace.BridgeSpace bridgeSpace;
            if (space instanceof InboxSpace.BridgeSpace) {
                bridgeSpace = (InboxSpace.BridgeSpace) space;
            } else {
                bridgeSpace = null;
            }
            if (bridgeSpace != null) {
                networkId = bridgeSpace.networkId;
            } else {
                networkId = null;
            }
        }

        InboxSpace.LabelV1 labelSpace;
        if (space instanceof InboxSpace.LabelV1) {
            labelSpace = (InboxSpace.LabelV1) space;
        } else {
            labelSpace = null;
        }
        // labelId is set only for a LabelV1. childSpaces stays empty unless the space is a
        // SpaceWithChildren.
        String labelId = labelSpace != null ? labelSpace.labelId : null;
        if (space instanceof InboxSpace.SpaceWithChildren) {
            parentSpace = (InboxSpace.SpaceWithChildren) space;
        }
        List childSpaces = parentSpace != null ? parentSpace.getChildSpaces() : EmptyList.INSTANCE;

        // active is boxed because the query's tenth parameter takes a Boolean. Unlike
        // unreadFilter, it can never be null here.
        Boolean activeValue = active;
        boolean noProtocols = ((Collection) protocols).isEmpty();
        boolean hasProtocols = !noProtocols;
        // The non-empty guard short-circuits contains. For example, [a, ""] gives hasProtocols and
        // hasEmptyProtocol both true, [a] gives true and false, and [] gives both false.
        boolean hasEmptyProtocol = !noProtocols && protocols.contains("");
        // hasChildSpaces is false for every space that is not a SpaceWithChildren, since
        // childSpaces is then the empty list.
        boolean hasChildSpaces = !((Collection) childSpaces).isEmpty();
        // Several of these positional arguments share a type, such as accountId, networkId and
        // bridgeId or the many boolean flags. Swapping two of them would still compile but would
        // filter on the wrong field.
        return queries.observeChatPreviewsWithFilters(userId, protocols, accountId, networkId, bridgeId, labelId, childSpaces, now, latestVisibility, activeValue, isBuiltinInbox, pinned, favorites, unreadOnly, unreadFilter, unreadIgnoreState, nowPinned, hasProtocols, hasEmptyProtocol, hasChildSpaces);
    }
}

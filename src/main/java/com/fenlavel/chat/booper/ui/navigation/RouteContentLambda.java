/*
 * Picks one of four screens by class id and calls it with the stored route and the Composer. Id 0
 * calls ConversationSearchRoute, id 1 calls g0_2.b with an EditLabelDetailsDestination, id 2 calls
 * db_2.a with an AdvancedMessageBubbleColorsDestination, and any other id calls
 * ReactionOverlays.Content with a Modifier. The Modifier constructor fixes the id at 3, while the
 * NavigationRoute constructor takes the id from its third argument.
 */
package com.fenlavel.chat.booper.ui.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelDetailsDestination;
import com.fenlavel.chat.booper.ui.navigation.settings.AdvancedMessageBubbleColorsDestination;
import com.fenlavel.conversation.ui.components.message.ReactionOverlays;
import com.google.android.gms.internal.mlkit_vision_label.db_2;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlinx.coroutines.g0_2;

import app.media.util.StringResources;

public final class RouteContentLambda implements Function2 {
    public final int $r8$classId;
    public final int $$changed;
    public final Object $route;

    // The Modifier form always takes the default branch; its last argument is not used.
    public RouteContentLambda(Modifier modifier, int i, int i2) {
        this.$r8$classId = 3;
        this.$$changed = i;
        this.$route = modifier;
    }

    /**
     * This constructor takes the changed flags second and the class id third. The route must match
     * the cast for its id: id 1 needs an EditLabelDetailsDestination, otherwise invoke throws
     * ClassCastException.
     */
    public RouteContentLambda(NavigationRoute navigationRoute, int i, int i2) {
        this.$r8$classId = i2;
        this.$route = navigationRoute;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Ids 0 to 2 set bit 0 on the stored flags before calling updateChangedFlags, so a stored
        // 4 reaches that call as 5.
        switch (this.$r8$classId) {
            case 0: {
                ConversationSearchDestination conversationSearchDestination = (ConversationSearchDestination) this.$route;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ConversationSearchDestinationKt.ConversationSearchRoute(conversationSearchDestination, composer, StringResources.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                EditLabelDetailsDestination editLabelDetailsDestination = (EditLabelDetailsDestination) this.$route;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                g0_2.b(editLabelDetailsDestination, composer, StringResources.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                AdvancedMessageBubbleColorsDestination advancedMessageBubbleColorsDestination = (AdvancedMessageBubbleColorsDestination) this.$route;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                db_2.a(advancedMessageBubbleColorsDestination, composer, StringResources.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Modifier modifier = (Modifier) this.$route;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // This branch works differently. The stored $$changed goes to Content unchanged as
                // its third argument, and the fourth argument is updateChangedFlags applied to the
                // constant 49, independent of any stored field.
                int iUpdateChangedFlags = StringResources.updateChangedFlags(49);
                ReactionOverlays.Content(modifier, composer, this.$$changed, iUpdateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}

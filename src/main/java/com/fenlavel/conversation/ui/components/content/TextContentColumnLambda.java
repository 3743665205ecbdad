/*
 * Content lambda that lays out a single column and, inside it, ExpiryContentPadding for a captured
 * message when one exists. invoke tests the changed argument first. If the test passes, it
 * prepares the column's node values, creates or reuses the node, writes those values into it,
 * emits the optional child and closes the node. If the test fails, it takes the else path and runs
 * none of the layout code. The captured fields are only read, never changed.
 */
package com.fenlavel.conversation.ui.components.content;

import androidx.compose.foundation.layout.a3_2;
import androidx.compose.foundation.layout.c3_2;
import androidx.compose.runtime.c2_2;
import androidx.compose.runtime.w3_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import com.fenlavel.database.persistent.messages.MessageExpiryEntity;

public final class TextContentColumnLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Forwarded only to ExpiryContentPadding, so it has no effect when $message is null.
     */
    public final long $expiryItemId;
    public final boolean $isSelected;
    public final MessageExpiryEntity $message;

    public TextContentColumnLambda(MessageExpiryEntity message, boolean isSelected, long expiryItemId) {
        this.$message = message;
        this.$isSelected = isSelected;
        this.$expiryItemId = expiryItemId;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerArg;
        int changed = (Integer) changedArg;
        // Two values go to the check: bit 0 of changed, and whether its low two bits differ from
        // 2. For changed = 2 that is (0, false), and for changed = 3 it is (1, true).
        if (composer.s(changed & 1, (changed & 3) != 2)) {
            // Column layout node: create or reuse it, then set its policy, locals, key hash and modifier.
            c3_2 startCandidate = a3_2.a(androidx.compose.foundation.layout.k_2.a, androidx.compose.ui.d_2.a_2.j, composer, 0);
            int compositeKeycurrentCompositeKeyHash = Long.hashCode(composer.n());
            c2_2 density = composer.q();
            Modifier materializedObject = ComposedModifierKt.c(composer, Modifier.a_2.c);
            kotlin.jvm.functions.Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.b;
            // A null applier ends the method here with an exception, before any node is created or
            // written.
            if (composer.l() == null) {
                errors.ComposeErrors.throwMissingApplier();
                throw null;
            }
            composer.G();
            if (composer.g()) {
                composer.u(constructor);
            } else {
                composer.r();
            }
            w3_2.d(composer, ComposeUiNode.Companion.g, startCandidate);
            w3_2.d(composer, ComposeUiNode.Companion.f, density);
            w3_2.b(composer, compositeKeycurrentCompositeKeyHash, ComposeUiNode.Companion.i);
            w3_2.c(composer, ComposeUiNode.Companion.j);
            w3_2.d(composer, ComposeUiNode.Companion.d, materializedObject);
            // With a null message the column is still emitted, but it holds no child.
            if (this.$message != null) {
                composer.P(-209846893);
                // The default mask 24 has bits 3 and 4 set, which marks the fourth and fifth
                // parameters, the two nulls, as defaulted.
                TextContentKt.ExpiryContentPadding(this.$message, this.$isSelected, this.$expiryItemId, null, null, 0, composer, 196608, 24);
                composer.J();
            } else {
                composer.P(-209514387);
                composer.J();
            }
            composer.v();
        } else {
            composer.H();
        }
        return kotlin.Unit.INSTANCE;
    }
}

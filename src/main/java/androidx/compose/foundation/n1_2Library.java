package androidx.compose.foundation;

import android.os.Build;
import android.util.Log;

import androidx.window.core.VerificationMode;
import androidx.window.extensions.area.WindowAreaComponent;

import coil3.compose.LocalAsyncImagePreviewHandlerKt;

import com.fenlavel.chat.booper.bridges.api.SignalContactListResponse;
import com.fenlavel.chat.booper.connect.ui.ComposableSingletons$NetworkCardKt;
import com.fenlavel.chat.booper.connect.ui.sheet.ComposableSingletons$RemoveAccountBottomSheetKt;
import com.fenlavel.chat.booper.ui.navigation.settings.AllLabelIconsDestination;
import com.fenlavel.conversation.ui.components.message.MessageBubbleStyles;
import com.fenlavel.database.persistent.matrix.rooms.CapabilitySupportLevel;

import java.lang.annotation.Annotation;

import serializers.ListSerializer;
import serializers.ObjectSerializer;
import shapes.BubbleShape;
import windowcore.ExtensionsConfig;
import windowcore.ExtensionsUtil;

// Library branches of the R8-merged holder n1_2, kept out of the build (excluded.txt): case 2 reads
// foundation's text context menu provider local, case 4 is window's WindowAreaController factory
// (extension loading, WindowAreaControllerImpl or the empty controller), case 5 is coil-compose's
// LocalAsyncImagePreviewHandler default; the served artifacts hold them. n1_2.java keeps the app's
// cases.
public final class n1_2Library implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed at construction. Only 0 to 16 select a value; any other index throws.
     */
    public final int c;

    public n1_2Library(int caseIndex) {
        this.c = caseIndex;
    }

    @Override
    public final Object invoke() {
        switch (c) {
            case 2: {
                // The field is read and discarded, so its holder class initializes; the supplied
                // value is null.
                androidx.compose.runtime.n0_2 ignored = androidx.compose.foundation.text.contextmenu.provider.l_2.a;
                return null;
            }
            case 4:
                WindowAreaComponent component = null;
                try {
                    // Loading the extensions may throw anything. Failure leaves the component null
                    // and is logged only when the verification mode is LOG.
                    ClassLoader loader = androidx.window.area.d_2.a_2.class.getClassLoader();
                    if (loader != null) {
                        component = new androidx.window.area.b_2(loader).a();
                    }
                } catch (Throwable e) {
                    if (ExtensionsConfig.verificationMode == VerificationMode.LOG) {
                        Log.d(androidx.window.area.d_2.a, "Failed to load WindowExtensions");
                    }
                }
                // SDK 29 and below, or no component, fall back to a_2.
                if (Build.VERSION.SDK_INT <= 29 || component == null) {
                    return new androidx.window.area.a_2();
                }
                ExtensionsUtil extensions = ExtensionsUtil.INSTANCE;
                extensions.getClass();
                // The extension version must be at least 3 to use i_2 with the component. Lower
                // versions also fall back to a_2.
                int version = ExtensionsUtil.extensionVersion();
                return version >= 3 ? new androidx.window.area.i_2(component) : new androidx.window.area.a_2();
            case 5:
                return LocalAsyncImagePreviewHandlerKt.a();
        }
        throw new IllegalStateException("Unknown case index " + c);
    }
}

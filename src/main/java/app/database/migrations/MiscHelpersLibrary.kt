package app.database.migrations

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.components.ComponentContext
import app.components.ComponentFactory
import app.components.Qualified
import app.media.util.BorderKt
import app.model2.ModelFactoryRegistry
import app.signin.ExternalOfferHandler
import app.nav.scene.SceneStrategy
import app.nav.scene.Scene
import app.nav.scene.SinglePaneScene
import app.tasks.IndexMessages
import app.ui.viewmodel.ViewModelStoreOwnerLocal
import tasks.Task
import tasks.TaskFactory
import tasks.TaskUtils
import androidx.navigation3.runtime.NavEntry
import auth.AuthCallback
import auth.AuthDisposable
import auth.AuthHandle
import auth.AuthListener
import auth.AuthState
import auth.CallbackHolder
import auth.AuthHost
import launchers.AuthLauncher
import contracts.AuthOptions
import fields.FieldCollector
import kotlin.jvm.internal.Ref

/**
 * MiscHelpers' library members, moved unchanged out of the R8-merged holder and kept out of the
 * build (excluded.txt): the component and task factories (ML Kit's model registry component,
 * Play services' Tasks.whenAll), navigation3-ui's single-pane fallback (SceneState), the Kotlin
 * library's AbstractList index checks, biometric-compose's authentication launcher and a field
 * collector merge. Each is served by its library; MiscHelpers keeps the app's members.
 */
class MiscHelpersLibrary() : ComponentFactory, TaskFactory {
    override fun create(componentContext: ComponentContext): Any {
        val registrations = componentContext.getAll(Qualified.of(ModelFactoryRegistry.Registration::class.java));
        return ModelFactoryRegistry(registrations);
    }
    override fun toTask(o: Any): Task {
        // The cast is unchecked. A non-List argument throws ClassCastException, and element types
        // are not checked here.
        return TaskUtils.combine(o as List<Task>);
    }
    companion object {
        @JvmStatic
        fun resolveOrDefault(sceneStrategy: SceneStrategy, offerHandler: ExternalOfferHandler, list: List<NavEntry>): Scene {
            // Falls back to a single-pane scene only when the strategy returns null.
            return sceneStrategy.createScene(offerHandler, list) ?: SinglePaneScene(kotlin.collections.t_2.Q0(list).key, kotlin.collections.t_2.Q0(list), kotlin.collections.t_2.D0(list));
        }
        @JvmStatic
        fun checkIndex(index: kotlin.Int, size: kotlin.Int) {
            // Valid range is 0 until size. For size 3, indexes 0 to 2 pass and 3 throws.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException(IndexMessages.format(index, size, "index: ", ", size: "));
            }
        }
        @JvmStatic
        fun checkPositionIndex(index: kotlin.Int, size: kotlin.Int) {
            // Position indexes may equal size, for inserting at the end. For size 3, 0 to 3 pass.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(IndexMessages.format(index, size, "index: ", ", size: "));
            }
        }
        @JvmStatic
        fun checkRangeBounds(fromIndex: kotlin.Int, toIndex: kotlin.Int, size: kotlin.Int) {
            // Bounds are checked before order. Both from 2, to 1 with size 0 and from -1, to 1
            // report IndexOutOfBounds, while from 2, to 1 with size 5 reports
            // IllegalArgumentException.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException((((("fromIndex: " + fromIndex) + ", toIndex: ") + toIndex) + ", size: ") + size);
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException(IndexMessages.format(fromIndex, toIndex, "fromIndex: ", " > toIndex: "));
            }
        }
        @JvmStatic
        @Composable
        fun rememberAuthentication(callback: AuthCallback): AuthHandle {
            val callbackState = androidx.compose.runtime.o_2.o(callback);
            val authState: AuthState = remember { AuthState() };
            // Each required composition local fails fast here rather than building a handle with a
            // missing dependency.
            val owner: androidx.lifecycle.ViewModelStoreOwner = ViewModelStoreOwnerLocal.currentOwner() ?: throw IllegalStateException("Authentication requires a ViewModelStoreOwner to be provided via LocalViewModelStoreOwner");
            val context: Context = AndroidCompositionLocals_androidKt.b.current ?: throw IllegalStateException("Authentication requires a Context to be provided via LocalContext");
            val lifecycleOwner: androidx.lifecycle.z_2 = androidx.lifecycle.compose.i_2.a.current ?: throw IllegalStateException("Authentication requires a LifecycleOwner to be provided via LocalLifecycleOwner");
            val options: AuthOptions = AuthOptions(0);
            // The result handler is rebuilt only when context or owner changes.
            val onResult = remember(context, owner) { androidx.compose.foundation.b_2(context, 15, owner) };
            val launcherWrapper: androidx.activity.compose.v_2 = BorderKt.rememberResultLauncher(options, onResult);
            // The handle is keyed on lifecycleOwner alone. A new context, owner or launcher does
            // not rebuild it, and the callback value is read once on creation.
            val handle: AuthHandle = remember(lifecycleOwner, null) {
                val currentCallback: AuthCallback = callbackState.value;
                val launcher: AuthLauncher = AuthLauncher(context, 3, owner, launcherWrapper);
                val resultHolder: CallbackHolder = CallbackHolder(currentCallback);
                val hostRef: Ref.ObjectRef<AuthHost?> = Ref.ObjectRef();
                val authStateOwner: AuthHost.Registry = AuthHost.Registry(lifecycleOwner.lifecycle);
                val listener: AuthListener = AuthListener(hostRef, context, lifecycleOwner, owner, launcher, resultHolder, authStateOwner);
                // The listener is attached to the lifecycle and also kept in the registry's
                // observer list.
                authStateOwner.lifecycle.a(listener);
                authStateOwner.observers.add(listener);
                AuthDisposable(hostRef);
            };
            return handle;
        }
        // Merges the collectors registered under the given names; without a starting collector a new one is made for several names.
        @JvmStatic
        fun collectInto(f: FieldCollector?, ss: kotlin.Array<kotlin.String>?, map: Map<String, FieldCollector?>): FieldCollector? {
            if (f == null) {
                return if (ss == null) {
                    null;
                } else if (ss.size == 1) {
                    // Returns the map's own entry, not a copy, and it may be null.
                    map[ss.get(0)];
                } else if (ss.size > 1) {
                    // Several names with no starting collector merge into a fresh collector, so no
                    // map entry is modified.
                    val collector: FieldCollector = FieldCollector();
                    val length: Int = ss.size;
                    for (i in 0..length - 1) {
                        collector.merge(map[ss.get(i)]);
                    }
                    collector;
                } else f;
            }
            // With a starting collector, entries merge into f in place and the same instance is
            // returned.
            if (ss != null && ss.size == 1) {
                f.merge(map[ss.get(0)]);
                return f;
            }
            if (ss != null && ss.size > 1) {
                val length: Int = ss.size;
                for (i in 0..length - 1) {
                    f.merge(map[ss.get(i)]);
                }
            }
            return f;
        }
    }
}

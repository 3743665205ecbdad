/*
 * Serves as both registry and state holder for the wrapped content. Registry calls go to c, a
 * DefaultStateRegistry built from the restored map with u1_2(parentRegistry, 0) as its save check.
 * removeState and provideState go to d. performSave first calls d.removeState for every key in the
 * set f and then returns c.performSave(). provideState also keeps an effect built by p0_2(this, 2,
 * key), keyed on key.
 */
package androidx.compose.foundation.lazy.layout

import androidx.collection.ScatterSet
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.t3_2
import saveable.DefaultStateRegistry
import saveable.ImageRequest2
import saveable.SaveableLocals
import saveable.StateHolder
import androidx.compose.runtime.lowered.*

class z1_2(
    parentRegistry: ImageRequest2,
    saveableStates: Map<String, List<Any?>>?,
    @JvmField val d: StateHolder,
) : ImageRequest2, StateHolder {
    @JvmField
    val c: DefaultStateRegistry

    // Keys in this set have their state removed from d at the start of each performSave.
    @JvmField
    val f: androidx.collection.m0_2<Any>

    init {
        val canBeSaved = u1_2(parentRegistry, 0)
        val localRegistry: t3_2 = SaveableLocals.LocalRegistry
        this.c = DefaultStateRegistry(canBeSaved, saveableStates)
        this.f = androidx.collection.u0_2.a()
    }

    override fun canBeSaved(value: Any?): Boolean {
        return c.canBeSaved(value)
    }

    override fun registerProvider(owner: () -> Any?, key: String?): ImageRequest2.Entry {
        return c.registerProvider(owner, key)
    }

    // Goes to d, unlike the registry calls, which go to c.
    override fun removeState(value: Any?) {
        d.removeState(value)
    }

    override fun performSave(): Map<String, List<Any?>> {
        // Drop the held state of every key in f before saving.
        val set: ScatterSet<Any> = f
        val elements = set.b
        val metadata = set.a
        // Each metadata Long holds 8 one-byte slot controls; with fewer than two Longs, lastIndex
        // is negative and the loop is skipped.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var group = 0
            while (true) {
                var slot = metadata[group]
                // A group is skipped whole only when every one of its 8 bytes has the high bit set
                // and bit 0 clear.
                if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // count is 8 for groups before lastIndex and 7 for the last group: with
                    // lastIndex 2, group 0 gives 8, and group 2 gives (0).inv() ushr 31 = 1, so 7.
                    val count = 8 - ((group - lastIndex).inv() ushr 31)
                    for (offset in 0 until count) {
                        // A byte below 128 has its high bit clear, and only then is the element at
                        // group * 8 + offset removed from d.
                        if ((0xffL and slot) < 128L) {
                            val key = elements[(group shl 3) + offset]
                            d.removeState(key)
                        }
                        slot = slot shr 8
                    }
                    // Only the last group has count 7, so this ends the scan there.
                    if (count != 8) {
                        break
                    }
                }
                if (group == lastIndex) {
                    break
                }
                group++
            }
        }
        // Runs after the removals, so c saves with those keys already removed from d.
        return c.performSave()
    }

    override fun consumeRestored(key: String?): Any? {
        return c.consumeRestored(key)
    }

    override fun provideState(key: Any?, content: ComposableLambdaImpl, composer: androidx.compose.runtime.Composer, changed: Int) {
        val restartComposer = composer.i(-858296452)
        var dirty: Int
        // Each argument's two bits are filled only when the caller left them zero. With changed 0
        // and D true only for key, dirty is 4 | 16 | 128 = 148; 148 and 0x93 is 144, not 146, so s
        // gets true. With all D calls false, dirty is 146 and s gets false.
        if ((changed and 6) == 0) {
            dirty = (if (restartComposer.D(key)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (restartComposer.D(content)) 32 else 16
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or if (restartComposer.D(this)) 256 else 128
        }
        if (restartComposer.s(dirty and 1, (dirty and 0x93) != 146)) {
            // 0x7e keeps the bits of key and content and drops bit 0 and the bits for this.
            d.provideState(key, content, restartComposer, dirty and 0x7e)
            val invalid = restartComposer.D(this) or restartComposer.D(key)
            var effect = restartComposer.B()
            // The effect is rebuilt when this or key differ by D, and otherwise reused from B().
            if (invalid || effect === androidx.compose.runtime.Composer.a_2.a) {
                effect = androidx.compose.animation.core.p0_2(this, 2, key)
                restartComposer.t(effect)
            }
            @Suppress("UNCHECKED_CAST")
            androidx.compose.runtime.p0_2.a(key, effect as (Any?) -> Any?, restartComposer)
        } else {
            restartComposer.H()
        }
        // The restart body gets the original changed, not dirty.
        val scope = restartComposer.a0()
        if (scope != null) {
            scope.d = v1_2Library(this, key, content, changed, 0)
        }
    }
}

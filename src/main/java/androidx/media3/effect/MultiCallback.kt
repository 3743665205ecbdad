package androidx.media3.effect

import android.webkit.CookieManager
import androidx.activity.result.ActivityResultCallback
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel
import com.google.android.gms.tasks.OnFailureListener
import org.koin.androidx.viewmodel.ext.android.viewModel

// Shared callback class; c selects which callback case this instance serves. Its library members
// (Sentry, media3) are in MultiCallbackLibrary.kt.
class w_2(o: Any?, i: Int) : ActivityResultCallback<Any?>, OnFailureListener {
    @JvmField
    val c: Int = i

    @JvmField
    val d: Any? = o

    // The first argument is ignored; only the target and the case are kept.
    constructor(o: Any?, i: Int, o1: Any?) : this(o1, i)

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(o: Any?) {
        val viewModelLazy = (d as MainActivity).viewModel<ConnectViewModel>()
        val map = o as Map<String, String>?
        CookieManager.getInstance().removeAllCookies(null)
        val logger = qs.a_2.a
        logger.m("ConnectViewModel")
        logger.f("Activity result callback for CND, has data: " + (map != null))
        // A null map means the result carried no data, so setup is cancelled instead of
        // registered.
        if (map != null) {
            (viewModelLazy.value as ConnectViewModel).registerWithRequirements(map)
            return
        }
        (viewModelLazy.value as ConnectViewModel).cancelSetup()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFailure(e: Exception) {
        val state = this.d as androidx.compose.runtime.MutableState<Boolean>
        val logger = qs.a_2.a
        logger.m("ComposerLocation")
        logger.e(e, "Failed to retrieve updated location")
        // After logging, the flag is reset to false so the state stops showing the lookup as
        // active.
        state.value = false
    }
}

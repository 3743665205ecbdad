package androidx.compose.animation.core


import androidx.sqlite.G2
import androidx.sqlite.D2
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.slideDirection
import androidx.compose.animation.b
import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.lowered.EnterExitTransitionKt
import androidx.compose.ui.semantics.SemanticsProperties

import com.fenlavel.chat.booper.connect.ui.sheet.mapDynamicLoginValue
import com.fenlavel.database.persistent.messages.LatestMergedRoomActivity
import com.fenlavel.chat.booper.inbox.viewmodel.InboxEntry


// Several small functions behind one class; [c] selects which one runs.
// App case of the R8-merged holder i1_2 that nothing constructs (the app builds its case 9),
// kept out of the build (excluded.txt): case 8 calls connect.ui.sheet.mapDynamicLoginValue, which no
// file of the tree holds. i1_2.kt keeps the other cases.
class i1_2Unbuilt(@JvmField val c: Int) : (Any?) -> Any? {

   /**
    * Each branch casts o to the type its index expects, so the wrong input type for [c] throws
    * ClassCastException.
    */
   override fun invoke(o: Any?): Any? {
      return when (c) {
         8 -> mapDynamicLoginValue(o as String)
         else -> throw IllegalStateException("Unknown case $c")
      }
}
}

// Stand-in: `nb.a_2` is a shipped minified name of Timber's forest (timber.log.Timber, served),
// as the app's background, bridge and message list code reaches it (`a_2.a.m(tag)`, `.a(...)`,
// `.f(...)`, `.e(t, ...)`): a logging.TimberLog that hands every call on to Timber; `a` is the
// forest (Timber.Forest), as in qs.a_2.
package nb

import logging.TimberLog

object a_2 : TimberLog() {
    @JvmField val a: TimberLog = this
}

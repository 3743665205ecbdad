// Stand-in: a shipped minified name of Timber's forest (timber.log.Timber, served); every call
// hands on to it through logging.TimberLog.
package sr

import logging.TimberLog

object a_2 : TimberLog() {
    @JvmField val a: TimberLog = this
}

// Stand-in: `ic.Logger` is another name the app's code gives the Timber forest (timber.log.Timber,
// served); it is the same TimberLog as logging.Logger, which hands every call on to Timber.
package ic

typealias Logger = logging.Logger

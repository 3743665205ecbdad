/*
 * Builds the whole metrics-reporting graph in a single constructor. One reservoir, built from the
 * application context, is shared by metricsReporter, pipeline and client. Network work runs on a
 * cached thread pool. metricsReporter is built first, so the listener handed to lifecycleTracker
 * can hold it. The error policy and helper are then reused inside client. lifecycleTracker.b() is
 * called only after every field is assigned.
 */
package app.metrics

import android.app.Application
import android.content.Context
import androidx.compose.ui.node.n0_2
import app.tasks.CustomEmojiSuggestionProvider
import com.rudderstack.android.ruddermetricsreporterandroid.internal.DefaultReservoir
import com.rudderstack.android.ruddermetricsreporterandroid.internal.error.f_2
import com.rudderstack.android.ruddermetricsreporterandroid.internal.g_2
import com.rudderstack.android.ruddermetricsreporterandroid.internal.h_2
import com.rudderstack.android.ruddermetricsreporterandroid.internal.m_2
import com.rudderstack.android.ruddermetricsreporterandroid.internal.n_2
import com.rudderstack.android.ruddermetricsreporterandroid.internal.di.a_2
import com.rudderstack.android.ruddermetricsreporterandroid.internal.di.b_2
import com.rudderstack.android.ruddermetricsreporterandroid.internal.di.c_2
import com.rudderstack.gsonrudderadapter.GsonAdapter
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class MetricsReporter(
    context: Application,
    config: ReporterConfig,
    adapter: GsonAdapter,
    trackingEnabled: Boolean,
    debugMode: Boolean,
) {
    val pipeline: CustomEmojiSuggestionProvider
    val client: dm.b_2
    val metricsReporter: m_2
    val lifecycleTracker: g_2
    val internalHelper: com.rudderstack.android.ruddermetricsreporterandroid.internal.b_2
    init {
        val diComponent =
            b_2(context)

        // A cached pool creates threads as they are needed and reuses idle ones; it is used only
        // by the network client built below.
        val networkExecutorService: ExecutorService = Executors.newCachedThreadPool()

        val helper = com.rudderstack.android.ruddermetricsreporterandroid.internal.b_2()
        // The same errorPolicy instance goes into both the h_2 helper and client, so the two share
        // it.
        val errorPolicy = f_2(3)
        // configProvider and metricsClient are built from identical arguments but are separate
        // instances. The first goes to the network client, the second to client and its helper.
        val configProvider = a_2(diComponent, config)
        val appContext: Context = diComponent.b
        val reservoir =
            DefaultReservoir(appContext)
        val networkClient =
            n_2(configProvider, adapter, networkExecutorService)
        val metricsClient =
            a_2(diComponent, config)
        // This must be assigned before lifecycleTracker, because the listener created there
        // captures it.
        metricsReporter =
            m_2(reservoir, networkClient, config.libraryMetadata)
        lifecycleTracker =
            g_2(
                appContext,
                NetworkChangeListener(metricsReporter)
            )
        // pipeline reuses the shared reservoir, together with the trackingEnabled flag, and
        // metricsReporter.
        pipeline =
            CustomEmojiSuggestionProvider(
                n0_2(reservoir, trackingEnabled),
                metricsReporter
            )

        client = dm.b_2(
            diComponent,
            config,
            metricsClient,
            h_2(
                diComponent,
                metricsClient,
                c_2(diComponent),
                helper,
                lifecycleTracker,
                errorPolicy
            ),
            reservoir,
            adapter,
            errorPolicy,
            debugMode
        )
        // The same helper instance used inside client is exposed here.
        internalHelper = helper
        // Kept as the final step, so it runs only once all fields above have been assigned.
        lifecycleTracker.b()
    }

    /**
     * Called with a connection flag and a state string. When not connected it does nothing. When
     * connected it calls the reporter, printing any exception instead of rethrowing it, so the
     * caller never sees a failure.
     */
    class NetworkChangeListener(
        val reporter: m_2,
    ) : Function2<Boolean, String, Unit> {
        override fun invoke(
            connected: Boolean,
            networkState: String
        ) {
            // networkState is never read; only the flag decides.
            if (!connected) return
            try {
                reporter.a()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}

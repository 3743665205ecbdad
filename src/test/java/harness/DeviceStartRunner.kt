package harness

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.TestEnvironment
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric's runner, starting the app as a device does: the content providers of the merged
 * manifest are installed before the Application is created, so App Startup's InitializationProvider
 * runs the initializers it names (Koin, the process lifecycle). Robolectric's test environment
 * leaves them out unless told (setInstallContentProviders).
 */
class DeviceStartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    private var environment: TestEnvironment? = null

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        environment = (sandbox as AndroidSandbox).testEnvironment.also { install(it, true) }
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun finallyAfterTest(method: FrameworkMethod) {
        super.finallyAfterTest(method)
        environment?.let { install(it, false) }
    }

    private fun install(environment: TestEnvironment, providers: Boolean) {
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, providers)
    }
}

package com.video.downloader.snapx

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric in Android's place, with one step of Android's start that it skips by default: the manifest's
 * content providers (FirebaseInitProvider, androidx.startup's InitializationProvider, FileProvider) are
 * created before Application.onCreate, as Android does (Robolectric issue #8461). Its test environment has
 * the switch for that; the runner only turns it on.
 */
class AndroidHostRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}

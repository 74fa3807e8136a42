/*
 * The Android runtime's part that Robolectric's JVM lacks, for Retrofit: Retrofit picks its
 * platform by the VM's name, and on a device (java.vm.name "Dalvik") the callbacks of enqueued
 * calls come on the main thread through its Android main-thread executor. Under Robolectric the VM
 * is the JVM's, so Retrofit would call back on OkHttp's threads, where the app's callbacks cannot
 * touch their views. This shadow (registered in src/test/resources/robolectric.properties) runs
 * Retrofit's own static initializer and then hands it the Android executor that a device uses;
 * the main looper then runs the callbacks as on a device.
 */
package stubs.android;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {

    @Implementation
    protected static void __staticInitializer__() {
        try {
            Class<?> platform = Class.forName("retrofit2.Platform");
            Shadow.directInitialize(platform);
            Object mainExecutor = ReflectionHelpers.callConstructor(Class.forName("retrofit2.AndroidMainExecutor"));
            ReflectionHelpers.setStaticField(platform, "callbackExecutor", mainExecutor);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}

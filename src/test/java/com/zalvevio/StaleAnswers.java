package com.zalvevio;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before each test's app starts: the HTTP calls an earlier test left in flight are cancelled, so
 * their answers are not delivered to the screens of a test that has ended (a phone's process would
 * be gone). Registered in META-INF/services.
 */
public class StaleAnswers implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        TestServer.cancelInFlight();
    }
}

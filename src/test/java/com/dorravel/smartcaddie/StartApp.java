package com.dorravel.smartcaddie;

import com.dorravel.smartcaddie.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubs.server.StubServer;

/**
 * The README's start command: starts the server replacement, launches the app through the
 * manifest's launcher intent under Robolectric, runs it as a device would for a while
 * (-Dstart.seconds, 10 by default) and shows what a user sees: the screen reached, its texts, and
 * a screenshot (-Dstart.png, target/start-app.png by default). Not a test: surefire runs it only
 * when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.startShared();
        System.out.println("Server replacement at " + server.baseUrl());

        AppDriver driver = new AppDriver().start(AppDriver.launcherIntent());
        // The property is in whole seconds. For example, -Dstart.seconds=30 runs 30000 ms, which
        // is 600 looper steps of 50 ms.
        driver.run(Long.getLong("start.seconds", 10) * 1000);

        // A relative path resolves against the working directory of the test run.
        File png = new File(System.getProperty("start.png", "target/start-app.png"));
        driver.screenshot(png);
        System.out.println("Screen: " + driver.current().getClass().getName());
        System.out.println("Texts: " + driver.visibleTexts());
        System.out.println("Screenshot: " + png.getPath());
    }
}

package com.melrivio.carshare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.activities.SplashScreenActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.time.Duration;

import host.ScreenDump;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The carshare program's start (job 1), as the README's start command runs it: the backend
 * stand-in up, the launcher's splash runs start-up and opens the main screen, whose views are
 * printed and drawn to target/carshare-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartCarshareTest {

    @Test
    public void splashOpensTheMainScreen() throws Exception {
        HttpServer server = backend.CarshareBackend.start("../stubs/carshare-backend/data.json", 8089);
        try {
            Robolectric.buildActivity(SplashScreenActivity.class).setup();
            Intent next = null;
            for (int i = 0; i < 300 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            assertEquals(MainActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
            Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            System.out.println(ScreenDump.describe(main));
            System.out.println("PNG: " + ScreenDump.savePng(main, new File("target/carshare-start.png")).getAbsolutePath());
        } finally {
            server.stop(0);
        }
    }
}

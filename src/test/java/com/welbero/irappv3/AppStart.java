package com.welbero.irappv3;

import android.app.Application;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import executor.ArchTaskExecutor;

/**
 * Starts the app under Robolectric as a user starts it, and prints its log: run it with the
 * README's start command. The test suite leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws InterruptedException {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Log.i("AppStart", "application " + app.getClass().getName() + " created");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Log.i("AppStart", "activity " + activity.getClass().getName() + " resumed");
        CountDownLatch checksDone = new CountDownLatch(1);
        ArchTaskExecutor.getInstance().executeOnDiskIO(checksDone::countDown);
        checksDone.await(60, TimeUnit.SECONDS);
        CountDownLatch reportsDone = new CountDownLatch(1);
        ArchTaskExecutor.getInstance().executeOnDiskIO(reportsDone::countDown);
        reportsDone.await(60, TimeUnit.SECONDS);
    }
}

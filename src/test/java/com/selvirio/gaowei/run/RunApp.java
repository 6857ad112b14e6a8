/*
 * Command-line entry point that runs AppRun through JUnitCore. It prints each failure's stack
 * trace and a one-line result, then exits with status 0 on success or 1 otherwise.
 */
package com.selvirio.gaowei.run;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The README's start: runs AppRun (the backend stand-in, then the app in Robolectric) and exits. */
public class RunApp {
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(AppRun.class);
        for (Failure f : r.getFailures()) System.out.println(f.getTrace());
        System.out.println(r.wasSuccessful() ? "App run OK" : "App run FAILED");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}

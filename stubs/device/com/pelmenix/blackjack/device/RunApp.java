/*
 * The device stand-in's entry point (not a test): runs AppHost, which starts MainActivity under
 * Robolectric and drives it from a command script.
 *   mvn -q test-compile exec:java [-Dexec.args=script.txt]   (script on stdin otherwise)
 */
package com.pelmenix.blackjack.device;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public class RunApp {
  public static void main(String[] args) {
    if (args.length > 0) System.setProperty("app.script", args[0]);
    Result r = new JUnitCore().run(AppHost.class);
    for (Failure f : r.getFailures()) System.err.println(f.getTrace());
    System.out.println(r.wasSuccessful() ? "app run ok (" + r.getRunTime() + " ms)" : "app run FAILED");
    System.out.flush();
    // Robolectric leaves non-daemon threads behind; exec:java would wait for them forever.
    System.exit(r.wasSuccessful() ? 0 : 1);
  }
}

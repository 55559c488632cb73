/*
 * Starts the Python script stubs/server/server.py, with its output in target/stub-server.log, when
 * nothing accepts connections on localhost port 443.
 */
package com.galvatro.start;

import java.io.File;
import java.net.Socket;

/** Starts the stand-in server (stubs/server) when it is not running yet. */
public final class StubServer {

    private StubServer() {
    }

    public static void ensureRunning() throws Exception {
        if (listening()) {
            return;
        }
        new ProcessBuilder("python3", new File("stubs/server/server.py").getAbsolutePath())
                .redirectErrorStream(true).redirectOutput(new File("target/stub-server.log")).start();
        // Polls at most 100 times, 100 ms apart, so about ten seconds; the method returns normally
        // whether or not the port has opened by then.
        for (int i = 0; i < 100 && !listening(); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean listening() {
        try (Socket ignored = new Socket("localhost", 443)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

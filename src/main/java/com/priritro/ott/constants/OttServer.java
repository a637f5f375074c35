package com.priritro.ott.constants;

/**
 * The server the app talks to: the JVM system property "ott.server" (for example
 * http://127.0.0.1:8080) when it is set, otherwise the address written in the code.
 */
public class OttServer {

    public static String host(String writtenHost) {
        return System.getProperty("ott.server", writtenHost);
    }
}

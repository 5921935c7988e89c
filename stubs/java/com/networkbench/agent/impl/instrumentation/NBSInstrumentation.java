/*
 * Stand-in for the Tingyun APM (NetworkBench) agent's URL connection wrapper; the agent is not
 * served. It hands back the connection it is given.
 */
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public class NBSInstrumentation {

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}

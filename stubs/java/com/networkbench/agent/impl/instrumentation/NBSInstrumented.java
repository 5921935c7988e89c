/*
 * Stand-in for the Tingyun APM (NetworkBench) agent's marker annotation; the agent is not served.
 */
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface NBSInstrumented {
}

/*
 * Stand-in for the Tingyun APM (NetworkBench) agent's trace unit; the agent is not served.
 * Only used as the type of a field that nothing reads.
 */
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
}

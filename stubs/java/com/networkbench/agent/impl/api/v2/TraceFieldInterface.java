/*
 * Stand-in for the Tingyun APM (NetworkBench) agent's trace marker interface; the agent is not
 * served. Empty: the classes that implement it declare none of its methods.
 */
package com.networkbench.agent.impl.api.v2;

public interface TraceFieldInterface {
}

/*
 * Stand-in for the Tingyun APM (NetworkBench) agent's JSONObject wrapper; the agent is not served.
 * It parses the text as new JSONObject(text) does.
 */
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class NBSJSONObjectInstrumentation {

    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }
}

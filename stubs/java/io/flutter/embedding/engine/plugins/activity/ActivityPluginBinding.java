// Stand-in for Flutter's plug-in API (ActivityPluginBinding); a plain stand-in, the host implements it.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public interface ActivityPluginBinding {
    Activity getActivity();
}

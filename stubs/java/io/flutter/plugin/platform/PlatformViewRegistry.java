// Stand-in for Flutter's io.flutter.plugin.platform.PlatformViewRegistry; a plain stand-in, the host implements it.
package io.flutter.plugin.platform;

public interface PlatformViewRegistry {
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}

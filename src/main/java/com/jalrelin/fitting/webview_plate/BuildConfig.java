package com.jalrelin.fitting.webview_plate;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.jalrelin.fitting.webview_plate";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  // Field from the library project or transitive library projects
  @Deprecated
  public static final String LEGACY_PACKAGE_NAME = "com.jalrelin.fitting.webview_plate";
  // Fields from the library project or transitive library projects
  public static final String LIBRARY_PACKAGE_NAME = "com.jalrelin.fitting.webview_plate";
}

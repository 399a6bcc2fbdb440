package uni.dcloud.io.uniplugin_module_c68;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "uni.dcloud.io.uniplugin_module_c68";
  public static final String BUILD_TYPE = "debug";
}

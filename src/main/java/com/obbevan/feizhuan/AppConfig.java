package com.obbevan.feizhuan;

/**
 * Compile-time constants, inlined wherever they are used.
 */
public final class AppConfig {
  /**
   * Whether the default configuration is for a debug build.
   */
  public static final boolean DEBUG_MODE = false;

  public static final String APPLICATION_ID = "com.sydanex.zhuandui";

  /**
   * Configured build type.
   */
  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final String VERSION_NAME = "V1.0.0";

  public static final int PAGE_SIZE = 100;

}

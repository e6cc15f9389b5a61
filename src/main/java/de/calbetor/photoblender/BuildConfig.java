package de.calbetor.photoblender;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.exampleapps.photoblendpro";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Pro";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.0.1";
}

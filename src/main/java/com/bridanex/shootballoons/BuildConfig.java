package com.bridanex.shootballoons;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}

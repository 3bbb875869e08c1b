/*
 * Fixed build constants: package name, debug flag off, release build type.
 */
package app.base;

final public class AppConfig {

    public final static String PACKAGE_NAME = "com.ft.extraslib";

    final public static boolean DEBUG = false;

    final public static String BUILD_TYPE = "release";
}

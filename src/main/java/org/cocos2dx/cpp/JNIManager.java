/*
 * Declares static native methods whose bodies are implemented in native code through JNI.
 */
package org.cocos2dx.cpp;

public class JNIManager {
    public static native int getSecondsLeftToRefillLives();

    public static native int getInstallationTime();

    public static native boolean backPressed();

    public static native String[] getSevenSecretsNotifications();
}

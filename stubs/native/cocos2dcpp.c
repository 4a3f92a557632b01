/*
 * Stand-in for the game's native library (the cocos2d-x C++ core): the four calls of
 * org.cocos2dx.cpp.JNIManager, answered with plain values.
 */
#include <jni.h>
#include <time.h>

static jint loadTime;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    loadTime = (jint) time(NULL);
    return JNI_VERSION_1_6;
}

JNIEXPORT jint JNICALL Java_org_cocos2dx_cpp_JNIManager_getSecondsLeftToRefillLives(JNIEnv *env, jclass cls) {
    return 0;
}

JNIEXPORT jint JNICALL Java_org_cocos2dx_cpp_JNIManager_getInstallationTime(JNIEnv *env, jclass cls) {
    return loadTime;
}

JNIEXPORT jboolean JNICALL Java_org_cocos2dx_cpp_JNIManager_backPressed(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}

JNIEXPORT jobjectArray JNICALL Java_org_cocos2dx_cpp_JNIManager_getSevenSecretsNotifications(JNIEnv *env, jclass cls) {
    return (*env)->NewObjectArray(env, 0, (*env)->FindClass(env, "java/lang/String"), NULL);
}

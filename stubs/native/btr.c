/* Stand-in for the game's native library (libbtr): the game engine is not here. It implements the
 * two calls that the Java side hands to it and reports what it receives through android.util.Log,
 * under the tag "BTRNative". */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *msg)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = log ? (*env)->GetStaticMethodID(env, log, "d",
            "(Ljava/lang/String;Ljava/lang/String;)I") : NULL;
    if (d == NULL) {
        (*env)->ExceptionClear(env);
        printf("BTRNative: %s\n", msg);
        fflush(stdout);
        return;
    }
    jstring tag = (*env)->NewStringUTF(env, "BTRNative");
    jstring text = (*env)->NewStringUTF(env, msg);
    (*env)->CallStaticIntMethod(env, log, d, tag, text);
    (*env)->DeleteLocalRef(env, text);
    (*env)->DeleteLocalRef(env, tag);
    (*env)->DeleteLocalRef(env, log);
}

JNIEXPORT void JNICALL
Java_com_dradavex_ads_BBBTapjoy_gotTapjoyPoints(JNIEnv *env, jclass cls, jint points)
{
    char buf[64];
    snprintf(buf, sizeof buf, "gotTapjoyPoints %d", (int) points);
    report(env, buf);
}

JNIEXPORT void JNICALL
Java_com_dalrilor_btrfull_BTRLib_buyCurrency(JNIEnv *env, jobject self, jstring currency, jint index)
{
    char buf[128];
    const char *name = (*env)->GetStringUTFChars(env, currency, NULL);
    snprintf(buf, sizeof buf, "buyCurrency %s %d", name, (int) index);
    (*env)->ReleaseStringUTFChars(env, currency, name);
    report(env, buf);
}

#include <jni.h>

/* JNICommentUtils.getEncryption: hex MD5 of the UTF-8 bytes of str; isCryp does not change it. */
JNIEXPORT jstring JNICALL
Java_com_zaldetec_mdcclient_utils_JNICommentUtils_getEncryption(JNIEnv *env, jobject thiz, jstring str, jboolean isCryp)
{
    static const char hex[] = "0123456789abcdef";
    char out[33];
    jbyte d[16];
    int i;
    jclass md = (*env)->FindClass(env, "java/security/MessageDigest");
    jobject inst = (*env)->CallStaticObjectMethod(env, md,
        (*env)->GetStaticMethodID(env, md, "getInstance", "(Ljava/lang/String;)Ljava/security/MessageDigest;"),
        (*env)->NewStringUTF(env, "MD5"));
    jclass sc = (*env)->FindClass(env, "java/lang/String");
    jobject bytes = (*env)->CallObjectMethod(env, str,
        (*env)->GetMethodID(env, sc, "getBytes", "(Ljava/lang/String;)[B"),
        (*env)->NewStringUTF(env, "UTF-8"));
    jbyteArray dig = (jbyteArray) (*env)->CallObjectMethod(env, inst,
        (*env)->GetMethodID(env, md, "digest", "([B)[B"), bytes);
    if ((*env)->ExceptionCheck(env))
        return NULL;
    (*env)->GetByteArrayRegion(env, dig, 0, 16, d);
    for (i = 0; i < 16; i++) {
        out[2 * i] = hex[(d[i] >> 4) & 15];
        out[2 * i + 1] = hex[d[i] & 15];
    }
    out[32] = 0;
    return (*env)->NewStringUTF(env, out);
}

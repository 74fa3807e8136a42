/*
 * Stand-in for the native "SecurityKeys" library that yardageutil/SecurityKeyCreater loads with
 * System.loadLibrary("SecurityKeys"). The real library is not part of this tree. This one hands
 * out fixed keys of its own, made up for this build (no original key is recovered or guessed):
 * a 16-byte AES secret key and a 16-byte IV, used for the encrypted session token of the yardage
 * request, and a 16-byte AES key for the course's encrypted ".data.bin" file.
 *
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux \
 *            -o libSecurityKeys.so SecurityKeys.c
 */
#include <jni.h>

static const jbyte SECRET_KEY[16] = {
    0x3a, 0x71, 0x0c, 0x5e, 0x29, 0x64, 0x1f, 0x48,
    0x7b, 0x02, 0x56, 0x33, 0x6d, 0x18, 0x45, 0x2e
};

static const jbyte IV_PARAMETER[16] = {
    0x11, 0x4f, 0x26, 0x6a, 0x03, 0x58, 0x3d, 0x72,
    0x0e, 0x61, 0x2b, 0x47, 0x19, 0x7c, 0x35, 0x50
};

static const jbyte MAP_INFO_SECRET_KEY[16] = {
    0x62, 0x0b, 0x4d, 0x27, 0x78, 0x14, 0x59, 0x3e,
    0x05, 0x6f, 0x21, 0x4a, 0x37, 0x7e, 0x1c, 0x53
};

static jbyteArray toByteArray(JNIEnv *env, const jbyte *bytes, jsize length) {
    jbyteArray array = (*env)->NewByteArray(env, length);
    if (array != NULL) {
        (*env)->SetByteArrayRegion(env, array, 0, length, bytes);
    }
    return array;
}

JNIEXPORT jbyteArray JNICALL
Java_com_dorravel_smartcaddie_yardageutil_SecurityKeyCreater_getSecretKey(JNIEnv *env, jobject thiz) {
    (void) thiz;
    return toByteArray(env, SECRET_KEY, sizeof(SECRET_KEY));
}

JNIEXPORT jbyteArray JNICALL
Java_com_dorravel_smartcaddie_yardageutil_SecurityKeyCreater_getIvParameger(JNIEnv *env, jobject thiz) {
    (void) thiz;
    return toByteArray(env, IV_PARAMETER, sizeof(IV_PARAMETER));
}

JNIEXPORT jbyteArray JNICALL
Java_com_dorravel_smartcaddie_yardageutil_SecurityKeyCreater_getMapInfoSecretKey(JNIEnv *env, jobject thiz) {
    (void) thiz;
    return toByteArray(env, MAP_INFO_SECRET_KEY, sizeof(MAP_INFO_SECRET_KEY));
}

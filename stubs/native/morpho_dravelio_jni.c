// Stand-in for the native library "morpho_dravelio_jni" behind com.galvetec.dravelio.sdk.MorphoDraveLio: the image pipeline is proprietary, so this lets the code run and refines nothing.
/*
 * Every call checks its arguments and returns a result code: 0 for success, STANDIN_* codes below
 * otherwise. Where an output image is expected (the data buffer of process and of the ByZip calls,
 * which the caller reads back as the result), the buffer is handed back as it came in. The ByZip
 * calls check that the pack (keyCfgPath) is a readable file.
 * deleteNativeObject also clears the object's nativeHandle, so a second uninit finds no object
 * instead of a freed one.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <stdio.h>

#define STANDIN_OK 0
#define STANDIN_ERROR_PARAM (-10)
#define STANDIN_ERROR_STATE (-11)
#define STANDIN_ERROR_FILE (-12)

typedef struct {
    int initialized;
    int images;
    int faces;
} Refiner;

static Refiner *refiner(jlong handle) {
    return (Refiner *) (intptr_t) handle;
}

JNIEXPORT jlong JNICALL Java_com_galvetec_dravelio_sdk_MorphoDraveLio_createNativeObject(JNIEnv *env, jobject thiz) {
    return (jlong) (intptr_t) calloc(1, sizeof(Refiner));
}

JNIEXPORT void JNICALL Java_com_galvetec_dravelio_sdk_MorphoDraveLio_deleteNativeObject(JNIEnv *env, jobject thiz, jlong handle) {
    if (handle == 0) {
        return;
    }
    free(refiner(handle));
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jfieldID field = (*env)->GetFieldID(env, cls, "nativeHandle", "J");
    if ((*env)->GetLongField(env, thiz, field) == handle) {
        (*env)->SetLongField(env, thiz, field, 0);
    }
}

JNIEXPORT jstring JNICALL Java_com_galvetec_dravelio_sdk_MorphoDraveLio_nativeGetVersion(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "stand-in (no image pipeline)");
}

JNIEXPORT jint JNICALL Java_com_galvetec_dravelio_sdk_MorphoDraveLio_nativeInit(JNIEnv *env, jobject thiz, jlong handle, jobject param) {
    if (handle == 0) {
        return STANDIN_ERROR_STATE;
    }
    if (param == NULL) {
        return STANDIN_ERROR_PARAM;
    }
    refiner(handle)->initialized = 1;
    return STANDIN_OK;
}

JNIEXPORT jint JNICALL Java_com_galvetec_dravelio_sdk_MorphoDraveLio_nativeUninit(JNIEnv *env, jobject thiz, jlong handle) {
    if (handle == 0 || !refiner(handle)->initialized) {
        return STANDIN_ERROR_STATE;
    }
    refiner(handle)->initialized = 0;
    return STANDIN_OK;
}

JNIEXPORT jint JNICALL Java_com_galvetec_dravelio_sdk_MorphoDraveLio_nativeSetParamsByCfgFile(JNIEnv *env, jobject thiz, jlong handle, jobject params) {
    if (handle == 0 || !refiner(handle)->initialized) {
        return STANDIN_ERROR_STATE;
    }
    return params == NULL ? STANDIN_ERROR_PARAM : STANDIN_OK;
}

JNIEXPORT jint JNICALL Java_com_galvetec_dravelio_sdk_MorphoDraveLio_nativeAddFaceRect(JNIEnv *env, jobject thiz, jlong handle, jobject rect) {
    if (handle == 0 || !refiner(handle)->initialized) {
        return STANDIN_ERROR_STATE;
    }
    if (rect == NULL) {
        return STANDIN_ERROR_PARAM;
    }
    refiner(handle)->faces++;
    return STANDIN_OK;
}

JNIEXPORT jint JNICALL Java_com_galvetec_dravelio_sdk_MorphoDraveLio_nativeAddImage(JNIEnv *env, jobject thiz, jlong handle, jbyteArray data, jobject params) {
    if (handle == 0 || !refiner(handle)->initialized) {
        return STANDIN_ERROR_STATE;
    }
    if (data == NULL || (*env)->GetArrayLength(env, data) == 0) {
        return STANDIN_ERROR_PARAM;
    }
    refiner(handle)->images++;
    return STANDIN_OK;
}

/* The refined image goes into data: the stand-in leaves it as it is. */
JNIEXPORT jint JNICALL Java_com_galvetec_dravelio_sdk_MorphoDraveLio_nativeProcess(JNIEnv *env, jobject thiz, jlong handle, jbyteArray data) {
    if (handle == 0 || !refiner(handle)->initialized || refiner(handle)->images == 0) {
        return STANDIN_ERROR_STATE;
    }
    if (data == NULL) {
        return STANDIN_ERROR_PARAM;
    }
    return STANDIN_OK;
}

static int readable_file(JNIEnv *env, jstring path) {
    if (path == NULL) {
        return 0;
    }
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    if (p == NULL) {
        return 0;
    }
    FILE *f = fopen(p, "rb");
    (*env)->ReleaseStringUTFChars(env, path, p);
    if (f == NULL) {
        return 0;
    }
    fclose(f);
    return 1;
}

static jint process_pack(JNIEnv *env, jbyteArray data, jstring pack) {
    if (data == NULL || pack == NULL) {
        return STANDIN_ERROR_PARAM;
    }
    return readable_file(env, pack) ? STANDIN_OK : STANDIN_ERROR_FILE;
}

JNIEXPORT jint JNICALL Java_com_galvetec_dravelio_sdk_MorphoDraveLio_nativeProcessByZip(JNIEnv *env, jobject thiz,
        jbyteArray data, jstring keyCfgPath, jstring bodyDetectionCfgPath, jstring workDir) {
    return process_pack(env, data, keyCfgPath);
}

JNIEXPORT jint JNICALL Java_com_galvetec_dravelio_sdk_MorphoDraveLio_nativeProcessWithLdcByZip(JNIEnv *env, jobject thiz,
        jbyteArray data, jstring keyCfgPath, jstring hairSegCfgPath, jstring bodyDetectionCfgPath, jstring workDir) {
    return process_pack(env, data, keyCfgPath);
}

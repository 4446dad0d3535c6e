// Stand-in for the native SBC decoder behind com.talvazo.sbc.SbcDecoder (library "besSbc"): hands on to libsbc.
/*
 * A block from the glasses is a run of whole SBC frames (sync word 0x9C) or mSBC frames (0xAD); bytes
 * between frames that are no sync word (such as the H2 header and padding around mSBC frames) are
 * skipped. Each frame's header carries its own sampling rate, blocks, subbands, channel mode and
 * bitpool, which libsbc reads. One decoder state serves the whole stream, so that its synthesis
 * filter runs on from block to block. The block length that the decoder takes is the device's
 * maxSbcFrameSize, else its sbcFrameSize, else one mSBC frame.
 * PCM comes out as 16-bit little-endian.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <pthread.h>
#include <sbc/sbc.h>

#define SBC_SYNCWORD 0x9C
#define MSBC_SYNCWORD 0xAD
/* the most PCM one SBC frame gives: 16 blocks x 8 subbands x 2 channels x 2 bytes */
#define MAX_FRAME_PCM 512

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static sbc_t sbc;
static int sbc_kind = 0; /* the sync word sbc was set up for; 0 = none yet */
static int frame_size = 0;
static int block_size = 0;

static int msbc_frame_length(void) {
    sbc_t probe;
    if (sbc_init_msbc(&probe, 0) < 0) {
        return 0;
    }
    int n = (int) sbc_get_frame_length(&probe);
    sbc_finish(&probe);
    return n;
}

JNIEXPORT jint JNICALL Java_com_talvazo_sbc_SbcDecoder_getTotalBlockLen_1native(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lock);
    int n = block_size > 0 ? block_size : frame_size > 0 ? frame_size : msbc_frame_length();
    pthread_mutex_unlock(&lock);
    return n;
}

JNIEXPORT void JNICALL Java_com_talvazo_sbc_SbcDecoder_init_1native(JNIEnv *env, jclass cls,
        jint sbcFrameSize, jint maxSbcFrameSize) {
    pthread_mutex_lock(&lock);
    frame_size = sbcFrameSize > 0 ? sbcFrameSize : 0;
    block_size = maxSbcFrameSize > 0 ? maxSbcFrameSize : 0;
    if (sbc_kind != 0) {
        sbc_finish(&sbc);
        sbc_kind = 0; /* a new stream starts from a fresh filter state */
    }
    pthread_mutex_unlock(&lock);
}

static int setup(int kind) {
    if (sbc_kind == kind) {
        return 0;
    }
    if (sbc_kind != 0) {
        sbc_finish(&sbc);
        sbc_kind = 0;
    }
    int err = kind == MSBC_SYNCWORD ? sbc_init_msbc(&sbc, 0) : sbc_init(&sbc, 0);
    if (err < 0) {
        return err;
    }
    sbc.endian = SBC_LE;
    sbc_kind = kind;
    return 0;
}

/* Decodes every frame of the block; null when no frame decodes. */
JNIEXPORT jbyteArray JNICALL Java_com_talvazo_sbc_SbcDecoder_decode_1native(JNIEnv *env, jclass cls, jbyteArray block) {
    if (block == NULL) {
        return NULL;
    }
    int len = (*env)->GetArrayLength(env, block);
    unsigned char *in = malloc(len > 0 ? len : 1);
    /* a frame is at least 6 bytes long (header and scale factors), so a block holds fewer than len / 4 + 1 */
    size_t cap = (size_t) (len / 4 + 1) * MAX_FRAME_PCM;
    unsigned char *out = malloc(cap);
    jbyteArray result = NULL;
    if (in != NULL && out != NULL) {
        (*env)->GetByteArrayRegion(env, block, 0, len, (jbyte *) in);
        size_t pos = 0, total = 0;
        pthread_mutex_lock(&lock);
        while (pos < (size_t) len) {
            if (in[pos] != SBC_SYNCWORD && in[pos] != MSBC_SYNCWORD) {
                pos++;
                continue;
            }
            if (setup(in[pos]) < 0) {
                break;
            }
            size_t written = 0;
            ssize_t used = sbc_decode(&sbc, in + pos, len - pos, out + total, cap - total, &written);
            if (used <= 0) {
                pos++; /* not a frame after all */
                continue;
            }
            pos += used;
            total += written;
        }
        pthread_mutex_unlock(&lock);
        if (total > 0) {
            result = (*env)->NewByteArray(env, (jsize) total);
            if (result != NULL) {
                (*env)->SetByteArrayRegion(env, result, 0, (jsize) total, (const jbyte *) out);
            }
        }
    }
    free(in);
    free(out);
    return result;
}

// Stand-in for the native library "besOpus" behind com.talvazo.opus.OpusDecoder: a fixed-frame Opus decoder handing on to libopus.
/*
 * The glasses send their voice as Opus frames of a fixed length: CBR at 16 kbit/s, so a frame of
 * frameDuration ms is 2 x frameDuration bytes (40 bytes for 20 ms, the project's example in
 * DecoderHelper), and a transfer carries 8 frames. initDecoder(sampleRate, channelNum, bitwidth,
 * frameDuration) sets the stream's parameters; a zero takes the default (16000 Hz, mono, 16 bits,
 * 20 ms). The frame lengths that the static getters report follow the latest successful init, or the
 * defaults before one.
 * One decoder exists at a time: the Java side keeps its handle in a static field and replaces it on
 * every init, so init frees the one it replaces; a handle that is no longer the current one (after
 * destory_native or a later init) is refused, so a stale handle never reaches freed memory.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <pthread.h>
#include <opus/opus.h>

#define DEFAULT_RATE 16000
#define DEFAULT_CHANNELS 1
#define DEFAULT_BITWIDTH 16
#define DEFAULT_FRAME_MS 20
#define STREAM_BITRATE 16000
#define FRAMES_PER_XFER 8

typedef struct {
    OpusDecoder *dec;
    int rate;
    int channels;
    int frame_ms;
} BesDecoder;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static BesDecoder *current = NULL;
static int frame_ms = DEFAULT_FRAME_MS;

static int frame_bytes(void) {
    return STREAM_BITRATE / 8 * frame_ms / 1000;
}

JNIEXPORT jint JNICALL Java_com_talvazo_opus_OpusDecoder_getOpusSingleFrameDecoderIntLen_1native(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lock);
    int n = frame_bytes();
    pthread_mutex_unlock(&lock);
    return n;
}

JNIEXPORT jint JNICALL Java_com_talvazo_opus_OpusDecoder_getOpusFrameTotalFrameDecoderIntLen_1native(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lock);
    int n = frame_bytes() * FRAMES_PER_XFER;
    pthread_mutex_unlock(&lock);
    return n;
}

static void destroy_current(void) {
    if (current != NULL) {
        opus_decoder_destroy(current->dec);
        free(current);
        current = NULL;
    }
}

static int valid_frame_ms(int ms) {
    return ms == 5 || ms == 10 || ms == 20 || ms == 40 || ms == 60 || ms == 80 || ms == 100 || ms == 120;
}

/* Returns the new decoder's handle, or 0 when the parameters are not ones libopus decodes to 16-bit PCM. */
JNIEXPORT jlong JNICALL Java_com_talvazo_opus_OpusDecoder_init_1native(JNIEnv *env, jclass cls,
        jint sampleRate, jint channelNum, jint bitwidth, jint frameDuration) {
    int rate = sampleRate != 0 ? sampleRate : DEFAULT_RATE;
    int channels = channelNum != 0 ? channelNum : DEFAULT_CHANNELS;
    int bits = bitwidth != 0 ? bitwidth : DEFAULT_BITWIDTH;
    int ms = frameDuration != 0 ? frameDuration : DEFAULT_FRAME_MS;
    pthread_mutex_lock(&lock);
    destroy_current();
    BesDecoder *d = NULL;
    if (bits == 16 && valid_frame_ms(ms)) {
        int err = OPUS_OK;
        OpusDecoder *dec = opus_decoder_create(rate, channels, &err);
        if (err == OPUS_OK) {
            d = malloc(sizeof(BesDecoder));
            if (d != NULL) {
                d->dec = dec;
                d->rate = rate;
                d->channels = channels;
                d->frame_ms = ms;
                current = d;
                frame_ms = ms;
            } else {
                opus_decoder_destroy(dec);
            }
        }
    }
    pthread_mutex_unlock(&lock);
    return (jlong) (intptr_t) d;
}

/* Decodes one frame to interleaved 16-bit samples; null when the handle is not current or the frame is bad. */
JNIEXPORT jshortArray JNICALL Java_com_talvazo_opus_OpusDecoder_decode_1native(JNIEnv *env, jobject thiz,
        jlong decoderHandle, jbyteArray bytes) {
    if (bytes == NULL) {
        return NULL;
    }
    jshortArray result = NULL;
    pthread_mutex_lock(&lock);
    BesDecoder *d = (BesDecoder *) (intptr_t) decoderHandle;
    if (d != NULL && d == current) {
        int len = (*env)->GetArrayLength(env, bytes);
        int samples = d->rate / 1000 * d->frame_ms;
        unsigned char *packet = malloc(len > 0 ? len : 1);
        opus_int16 *pcm = malloc(sizeof(opus_int16) * samples * d->channels);
        if (packet != NULL && pcm != NULL) {
            (*env)->GetByteArrayRegion(env, bytes, 0, len, (jbyte *) packet);
            int n = opus_decode(d->dec, packet, len, pcm, samples, 0);
            if (n > 0) {
                result = (*env)->NewShortArray(env, n * d->channels);
                if (result != NULL) {
                    (*env)->SetShortArrayRegion(env, result, 0, n * d->channels, pcm);
                }
            }
        }
        free(packet);
        free(pcm);
    }
    pthread_mutex_unlock(&lock);
    return result;
}

JNIEXPORT void JNICALL Java_com_talvazo_opus_OpusDecoder_destory_1native(JNIEnv *env, jobject thiz, jlong decoderHandle) {
    pthread_mutex_lock(&lock);
    if (decoderHandle != 0 && (BesDecoder *) (intptr_t) decoderHandle == current) {
        destroy_current();
    }
    pthread_mutex_unlock(&lock);
}

// Stand-in for the native library "lawk_opus" behind com.obraria.codec.opus.OpusEncoder/OpusDecoder: hands on to libopus.
/*
 * Each Java object keeps its libopus state in its field nHandle (0 = none). The configuration is read
 * from the object's final fields (sampleRate, channels, and for the encoder bitRate, frameSize,
 * complexity, vbr, vbrConstraint), which the Java constructors set before init0 runs.
 * Results: 0 or a positive count on success, a libopus error code (-1 .. -7) or one of OpusUtils'
 * RESULT_ALREADY_INITIALIZED / RESULT_NOT_INITIALIZED / RESULT_BUFFER_OVERFLOW otherwise.
 * PCM in byte arrays is 16-bit little-endian, as Android's audio classes take it.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <opus/opus.h>

#define RESULT_OK 0
#define RESULT_ALREADY_INITIALIZED (-10000)
#define RESULT_NOT_INITIALIZED (-10001)
#define RESULT_BUFFER_OVERFLOW (-10002)

/* the longest frame libopus decodes: 120 ms at 48 kHz, per channel */
#define MAX_FRAME_SAMPLES 5760

static jlong get_handle(JNIEnv *env, jobject thiz) {
    jclass cls = (*env)->GetObjectClass(env, thiz);
    return (*env)->GetLongField(env, thiz, (*env)->GetFieldID(env, cls, "nHandle", "J"));
}

static void set_handle(JNIEnv *env, jobject thiz, jlong handle) {
    jclass cls = (*env)->GetObjectClass(env, thiz);
    (*env)->SetLongField(env, thiz, (*env)->GetFieldID(env, cls, "nHandle", "J"), handle);
}

static jint int_field(JNIEnv *env, jobject thiz, const char *name) {
    jclass cls = (*env)->GetObjectClass(env, thiz);
    return (*env)->GetIntField(env, thiz, (*env)->GetFieldID(env, cls, name, "I"));
}

static jshort short_field(JNIEnv *env, jobject thiz, const char *name) {
    jclass cls = (*env)->GetObjectClass(env, thiz);
    return (*env)->GetShortField(env, thiz, (*env)->GetFieldID(env, cls, name, "S"));
}

static jbyte byte_field(JNIEnv *env, jobject thiz, const char *name) {
    jclass cls = (*env)->GetObjectClass(env, thiz);
    return (*env)->GetByteField(env, thiz, (*env)->GetFieldID(env, cls, name, "B"));
}

static void le_from_shorts(const opus_int16 *in, jbyte *out, int count) {
    for (int i = 0; i < count; i++) {
        out[2 * i] = (jbyte) (in[i] & 0xff);
        out[2 * i + 1] = (jbyte) ((in[i] >> 8) & 0xff);
    }
}

static void shorts_from_le(const jbyte *in, opus_int16 *out, int count) {
    for (int i = 0; i < count; i++) {
        out[i] = (opus_int16) ((in[2 * i] & 0xff) | ((in[2 * i + 1] & 0xff) << 8));
    }
}

/* ---------------------------------------------------------------- decoder */

typedef struct {
    OpusDecoder *dec;
    int channels;
} Decoder;

JNIEXPORT jint JNICALL Java_com_obraria_codec_opus_OpusDecoder_init0(JNIEnv *env, jobject thiz) {
    if (get_handle(env, thiz) != 0) {
        return RESULT_ALREADY_INITIALIZED;
    }
    int rate = int_field(env, thiz, "sampleRate");
    int channels = short_field(env, thiz, "channels");
    int err = OPUS_OK;
    OpusDecoder *dec = opus_decoder_create(rate, channels, &err);
    if (err != OPUS_OK) {
        return err;
    }
    Decoder *d = malloc(sizeof(Decoder));
    if (d == NULL) {
        opus_decoder_destroy(dec);
        return OPUS_ALLOC_FAIL;
    }
    d->dec = dec;
    d->channels = channels;
    set_handle(env, thiz, (jlong) (intptr_t) d);
    return RESULT_OK;
}

/* Decodes one packet into samples[samOffset..]; returns the decoded samples per channel. */
JNIEXPORT jint JNICALL Java_com_obraria_codec_opus_OpusDecoder_decode0(JNIEnv *env, jobject thiz,
        jbyteArray encoded, jint encOffset, jint encLength, jshortArray samples, jint samOffset) {
    Decoder *d = (Decoder *) (intptr_t) get_handle(env, thiz);
    if (d == NULL) {
        return RESULT_NOT_INITIALIZED;
    }
    int room = ((*env)->GetArrayLength(env, samples) - samOffset) / d->channels;
    if (room > MAX_FRAME_SAMPLES) {
        room = MAX_FRAME_SAMPLES;
    }
    if (room <= 0) {
        return RESULT_BUFFER_OVERFLOW;
    }
    jbyte *packet = malloc(encLength > 0 ? encLength : 1);
    opus_int16 *pcm = malloc(sizeof(opus_int16) * room * d->channels);
    if (packet == NULL || pcm == NULL) {
        free(packet);
        free(pcm);
        return OPUS_ALLOC_FAIL;
    }
    (*env)->GetByteArrayRegion(env, encoded, encOffset, encLength, packet);
    int n = opus_decode(d->dec, (const unsigned char *) packet, encLength, pcm, room, 0);
    if (n > 0) {
        (*env)->SetShortArrayRegion(env, samples, samOffset, n * d->channels, pcm);
    }
    free(packet);
    free(pcm);
    return n;
}

/*
 * Decodes one packet into samples[samOffset..] as 16-bit little-endian PCM; returns the bytes written
 * per channel (decoded samples per channel x 2), so that the result times the channel count is the
 * length written.
 */
JNIEXPORT jint JNICALL Java_com_obraria_codec_opus_OpusDecoder_decode1(JNIEnv *env, jobject thiz,
        jbyteArray encoded, jint encOffset, jint encLength, jbyteArray samples, jint samOffset) {
    Decoder *d = (Decoder *) (intptr_t) get_handle(env, thiz);
    if (d == NULL) {
        return RESULT_NOT_INITIALIZED;
    }
    int room = ((*env)->GetArrayLength(env, samples) - samOffset) / 2 / d->channels;
    if (room > MAX_FRAME_SAMPLES) {
        room = MAX_FRAME_SAMPLES;
    }
    if (room <= 0) {
        return RESULT_BUFFER_OVERFLOW;
    }
    jbyte *packet = malloc(encLength > 0 ? encLength : 1);
    opus_int16 *pcm = malloc(sizeof(opus_int16) * room * d->channels);
    jbyte *bytes = malloc(2 * room * d->channels);
    if (packet == NULL || pcm == NULL || bytes == NULL) {
        free(packet);
        free(pcm);
        free(bytes);
        return OPUS_ALLOC_FAIL;
    }
    (*env)->GetByteArrayRegion(env, encoded, encOffset, encLength, packet);
    int n = opus_decode(d->dec, (const unsigned char *) packet, encLength, pcm, room, 0);
    if (n > 0) {
        le_from_shorts(pcm, bytes, n * d->channels);
        (*env)->SetByteArrayRegion(env, samples, samOffset, 2 * n * d->channels, bytes);
    }
    free(packet);
    free(pcm);
    free(bytes);
    return n > 0 ? 2 * n : n;
}

JNIEXPORT jint JNICALL Java_com_obraria_codec_opus_OpusDecoder_release0(JNIEnv *env, jobject thiz) {
    Decoder *d = (Decoder *) (intptr_t) get_handle(env, thiz);
    if (d == NULL) {
        return RESULT_NOT_INITIALIZED;
    }
    opus_decoder_destroy(d->dec);
    free(d);
    set_handle(env, thiz, 0);
    return RESULT_OK;
}

/* ---------------------------------------------------------------- encoder */

typedef struct {
    OpusEncoder *enc;
    int channels;
    int frame_samples; /* per channel */
} Encoder;

/* samples per channel of one frame for OpusUtils' FRAME_SIZE_* codes (libopus' OPUS_FRAMESIZE_*) */
static int frame_samples(int code, int rate) {
    if (code >= OPUS_FRAMESIZE_2_5_MS && code <= OPUS_FRAMESIZE_40_MS) {
        return (rate / 400) << (code - OPUS_FRAMESIZE_2_5_MS); /* 2.5, 5, 10, 20, 40 ms */
    }
    if (code >= OPUS_FRAMESIZE_60_MS && code <= OPUS_FRAMESIZE_120_MS) {
        return (code - OPUS_FRAMESIZE_10_MS) * rate / 50; /* 60, 80, 100, 120 ms */
    }
    return -1;
}

JNIEXPORT jint JNICALL Java_com_obraria_codec_opus_OpusEncoder_init0(JNIEnv *env, jobject thiz) {
    if (get_handle(env, thiz) != 0) {
        return RESULT_ALREADY_INITIALIZED;
    }
    int rate = int_field(env, thiz, "sampleRate");
    int channels = short_field(env, thiz, "channels");
    int bit_rate = int_field(env, thiz, "bitRate");
    int frame_size = int_field(env, thiz, "frameSize");
    int complexity = byte_field(env, thiz, "complexity");
    int vbr = byte_field(env, thiz, "vbr");
    int vbr_constraint = byte_field(env, thiz, "vbrConstraint");
    int samples = frame_samples(frame_size, rate);
    if (samples <= 0) {
        return OPUS_BAD_ARG;
    }
    int err = OPUS_OK;
    OpusEncoder *enc = opus_encoder_create(rate, channels, OPUS_APPLICATION_VOIP, &err);
    if (err != OPUS_OK) {
        return err;
    }
    if ((err = opus_encoder_ctl(enc, OPUS_SET_BITRATE(bit_rate))) != OPUS_OK
            || (err = opus_encoder_ctl(enc, OPUS_SET_COMPLEXITY(complexity))) != OPUS_OK
            || (err = opus_encoder_ctl(enc, OPUS_SET_VBR(vbr))) != OPUS_OK
            || (err = opus_encoder_ctl(enc, OPUS_SET_VBR_CONSTRAINT(vbr_constraint))) != OPUS_OK
            || (err = opus_encoder_ctl(enc, OPUS_SET_EXPERT_FRAME_DURATION(frame_size))) != OPUS_OK) {
        opus_encoder_destroy(enc);
        return err;
    }
    Encoder *e = malloc(sizeof(Encoder));
    if (e == NULL) {
        opus_encoder_destroy(enc);
        return OPUS_ALLOC_FAIL;
    }
    e->enc = enc;
    e->channels = channels;
    e->frame_samples = samples;
    set_handle(env, thiz, (jlong) (intptr_t) e);
    return RESULT_OK;
}

/* Encodes one frame of interleaved 16-bit PCM (count values in all) into encoded[encOffset..]. */
static jint encode_frame(JNIEnv *env, Encoder *e, const opus_int16 *pcm, int count,
        jbyteArray encoded, jint encOffset) {
    if (count != e->frame_samples * e->channels) {
        return OPUS_BAD_ARG;
    }
    int room = (*env)->GetArrayLength(env, encoded) - encOffset;
    unsigned char *out = malloc(room);
    if (out == NULL) {
        return OPUS_ALLOC_FAIL;
    }
    int n = opus_encode(e->enc, pcm, e->frame_samples, out, room);
    if (n > 0) {
        (*env)->SetByteArrayRegion(env, encoded, encOffset, n, (const jbyte *) out);
    }
    free(out);
    return n;
}

/* samLength counts shorts; one frame of the configured frame size. Returns the packet's length. */
JNIEXPORT jint JNICALL Java_com_obraria_codec_opus_OpusEncoder_encode0(JNIEnv *env, jobject thiz,
        jshortArray samples, jint samOffset, jint samLength, jbyteArray encoded, jint encOffset) {
    Encoder *e = (Encoder *) (intptr_t) get_handle(env, thiz);
    if (e == NULL) {
        return RESULT_NOT_INITIALIZED;
    }
    opus_int16 *pcm = malloc(sizeof(opus_int16) * (samLength > 0 ? samLength : 1));
    if (pcm == NULL) {
        return OPUS_ALLOC_FAIL;
    }
    (*env)->GetShortArrayRegion(env, samples, samOffset, samLength, pcm);
    jint n = encode_frame(env, e, pcm, samLength, encoded, encOffset);
    free(pcm);
    return n;
}

/* samLength counts bytes of 16-bit little-endian PCM; one frame. Returns the packet's length. */
JNIEXPORT jint JNICALL Java_com_obraria_codec_opus_OpusEncoder_encode1(JNIEnv *env, jobject thiz,
        jbyteArray samples, jint samOffset, jint samLength, jbyteArray encoded, jint encOffset) {
    Encoder *e = (Encoder *) (intptr_t) get_handle(env, thiz);
    if (e == NULL) {
        return RESULT_NOT_INITIALIZED;
    }
    int count = samLength / 2;
    jbyte *bytes = malloc(samLength > 0 ? samLength : 1);
    opus_int16 *pcm = malloc(sizeof(opus_int16) * (count > 0 ? count : 1));
    if (bytes == NULL || pcm == NULL) {
        free(bytes);
        free(pcm);
        return OPUS_ALLOC_FAIL;
    }
    (*env)->GetByteArrayRegion(env, samples, samOffset, samLength, bytes);
    shorts_from_le(bytes, pcm, count);
    jint n = encode_frame(env, e, pcm, count, encoded, encOffset);
    free(bytes);
    free(pcm);
    return n;
}

JNIEXPORT jint JNICALL Java_com_obraria_codec_opus_OpusEncoder_release0(JNIEnv *env, jobject thiz) {
    Encoder *e = (Encoder *) (intptr_t) get_handle(env, thiz);
    if (e == NULL) {
        return RESULT_NOT_INITIALIZED;
    }
    opus_encoder_destroy(e->enc);
    free(e);
    set_handle(env, thiz, 0);
    return RESULT_OK;
}

/*
 * Encodes raw YUV frames to AVC video through the encoder, drain and release members it inherits.
 * Frames go in either on the caller's thread, through encodeFrame, encodeFrameNow or feedFrame, or
 * asynchronously: submitFrame copies each frame into a new array and queues it, and a background
 * DrainTask feeds queued frames to the encoder in order. stopEncoding puts an end marker on the
 * queue and waits for the background thread before the final drain and release, so the encoder is
 * never fed and finalized at once.
 */
package com.galvetec.utils.VideoRec;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import com.galvetec.app.sdk.FrameBase;

import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 生データの動画を録画するためのクラス。
 */
public class RawVideoRecorder extends BN3DSpeedAnimationHelper {

    /**
     * Called on the submitting thread to copy a frame's pixels into an array that submitFrame
     * sizes at width × height × 3 / 2 bytes.
     */
    public interface FrameFiller {
        void fillFrame(byte[] data, FrameBase frame);
    }

    /**
     * Writes a frame straight into the encoder's input buffer and returns the number of bytes
     * written, which becomes the queued length.
     */
    public interface BufferWriter {
        int writeFrame(ByteBuffer dstBuffer, FrameBase out);
    }

    /**
     * Non-null only while a drain task runs; submitFrame creates it and stopEncoding clears it.
     */
    private ExecutorService executor = null;

    /**
     * Unbounded, so submitFrame never blocks, and frames are taken in the order they were offered.
     */
    private final LinkedBlockingQueue<PendingFrame> frameQueue = new LinkedBlockingQueue<>();
    // Marker that tells the drain task to stop.
    private final PendingFrame endFrame = new PendingFrame(null, -1);
    private DrainTask drainTask;
    /**
     * Holds microseconds, not nanoseconds, because the constructor divides System.nanoTime() by
     * 1000.
     */
    private final long startNanos;

    public RawVideoRecorder(
        final int frame_width,
        final int frame_height,
        final int videoBitRate,
        final float frameFps,
        final String out_file
    ) {
        // An empty format string does not start with "YUV", so this overload always probes the
        // encoder for a color format.
        this(frame_width, frame_height, videoBitRate, frameFps, "", out_file);
    }

    public RawVideoRecorder(
            final int frame_width,
            final int frame_height,
            final int videoBitRate,
            final float frameFps,
            final String yuvFormat,
            final String out_file
    ) {
        this(frame_width, frame_height, videoBitRate, frameFps, yuvFormat, out_file, null);
    }

    public RawVideoRecorder(
        final int frame_width,
        final int frame_height,
        final int videoBitRate,
        final float frameFps,
        final String yuvFormat,
        final String out_file,
        final FileDescriptor outputFd) {
        // A format starting with "YUV" selects the flexible YUV420 format; anything else runs
        // selectColorFormat before the superclass is built.
        super(
            frame_width,
            frame_height,
            videoBitRate,
            frameFps,
            (yuvFormat.startsWith("YUV")) ?
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible :
                    selectColorFormat(
                            frame_width,
                            frame_height,
                            videoBitRate,
                            frameFps
                    ),
            out_file,
            outputFd);

        startNanos = System.nanoTime() / 1000;
    }

    private void enqueue(final PendingFrame frame) {
        frameQueue.offer(frame);
    }

    // Picks the first color format the AVC encoder accepts.
    private static int selectColorFormat(int vid_width, int vid_height, int vid_bitRate, float vid_frameRate) {
        MediaCodec mediaCodec = null;
        MediaFormat test_format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, vid_width, vid_height);

        test_format.setInteger(MediaFormat.KEY_BIT_RATE, vid_bitRate);
        test_format.setFloat(MediaFormat.KEY_FRAME_RATE, vid_frameRate);
        test_format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        try {
            mediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int colorFormats[] = {
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
                MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar,
                MediaCodecInfo.CodecCapabilities.COLOR_TI_FormatYUV420PackedSemiPlanar,
        };
        if(mediaCodec == null){
            return test_format.getInteger(MediaFormat.KEY_COLOR_FORMAT);
        }
        // Each candidate is tried in turn; the first one configure accepts is left in test_format,
        // and the codec is stopped and released.
        for(int i = 0; i < 4; i++)
        {
            test_format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormats[i]);
            try {
                mediaCodec.configure(test_format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            } catch (Exception e) {
                // The codec is released only after the last candidate fails, so if none fit, the
                // last candidate tried is returned.
                if (i == colorFormats.length - 1) {
                    mediaCodec.release();
                }
                continue;
            }
            Log.d("VideoRecorderRaw", "format: " + i);
            mediaCodec.stop();
            mediaCodec.release();
            break;
        }

        return test_format.getInteger(MediaFormat.KEY_COLOR_FORMAT);
    }

    /**
     * Empties the queue, dropping each frame's pixel array reference.
     */
    private void clearQueue() {
        while (frameQueue.size() > 0) {
            PendingFrame frame = frameQueue.poll();
            if (frame != null) {
                frame.data = null;
            }
        }
    }

    private PendingFrame takeFrame() throws InterruptedException {
        return frameQueue.take();
    }

    @Override
    public void stopEncoding() {
        if (executor != null) {
            // The marker goes in before shutdown, so the drain task feeds every frame queued ahead
            // of it and then exits.
            enqueue(endFrame);
            executor.shutdown();
            boolean terminated = false;
            // Waits in 200 ms steps; after an interrupt, the running task is interrupted and the
            // thread's interrupt flag is restored, but waiting goes on until termination.
            while (terminated == false) {
                try {
                    terminated = executor.awaitTermination(200, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    executor.shutdownNow();
                    Thread.currentThread().interrupt();
                }
            }
            executor = null;
        }
        // Runs only after the background thread has finished, so no feedFrame call overlaps the
        // final drain and release.
        super.drainEncoder(true);
        super.release();
    }

    @SuppressLint("WrongCall")
    public void encodeFrame(final FrameBase frame, final long outputTimeNanos, final BufferWriter writer) {
        // With a timeout of -1 the call blocks until an input buffer is free; if the id is
        // negative, no frame is queued but output is still drained.
        int inputBufferId = encoder.dequeueInputBuffer(-1L);
        if (inputBufferId >= 0) {
            ByteBuffer byteBuffer = encoder.getInputBuffer(inputBufferId);
            ((Buffer) byteBuffer).rewind();
            int length = writer.writeFrame(byteBuffer, frame);
            ((Buffer) byteBuffer).position(length);
            // MediaCodec reads the timestamp argument as a presentation time in microseconds.
            encoder.queueInputBuffer(inputBufferId, 0, length, outputTimeNanos, 0);
        }
        super.drainEncoder(false);
    }

    public void encodeFrameNow(final FrameBase frame, final BufferWriter writer) {
        // Both terms are in microseconds, so a frame encoded 2.5 s after construction gets
        // 2,500,000.
        long outputTime = System.nanoTime() / 1000 - startNanos;
        encodeFrame(frame, outputTime, writer);
    }

    public void feedFrame(byte[] data, final long outputTimeNanos) {
        long input_nanoTime = System.nanoTime();
        int inputBufferId = encoder.dequeueInputBuffer(-1L);
        if (inputBufferId >= 0) {
            ByteBuffer byteBuffer = encoder.getInputBuffer(inputBufferId);
            ((Buffer) byteBuffer).rewind();
            int data_size = data.length;
            // Copies the whole array from position 0; an array larger than the buffer's remaining
            // space throws BufferOverflowException.
            byteBuffer.put(data);
            int length = data_size;
            ((Buffer) byteBuffer).position(length);
            encoder.queueInputBuffer(inputBufferId, 0, length, outputTimeNanos, 0);
        }
        super.drainEncoder(false);
    }


    /**
     * Runs on the executor thread and is the only consumer of frameQueue, so feedFrame calls from
     * it are serialized.
     */
    private class DrainTask implements Runnable {
        @Override
        public void run() {
            try {
                while (true) {
                    final PendingFrame frame = takeFrame();
                    // Compared by identity with the shared marker, whose null data never reaches
                    // feedFrame.
                    if (frame == endFrame) {
                        break;
                    }
                    feedFrame(frame.data, frame.timestampUs);
                    frame.data = null;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Reached on the end marker or on an interrupt; any frames still queued are discarded.
            clearQueue();
        }
    }

    public void submitFrame(final FrameBase frame, final long outputTimeNanos, final FrameFiller filler) {
        // The first submit after construction or after stopEncoding starts a new executor and
        // reuses a single DrainTask; old queue entries are cleared before the task starts.
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
            if (drainTask == null)
                drainTask = new DrainTask();

            clearQueue();

            executor.submit(drainTask);
        }

        // Sized for 12-bit YUV420; a 640×480 frame gets 640 × 480 × 3 / 2 = 460,800 bytes.
        byte[] data = new byte[frame.getWidth() * frame.getHeight() * 3 / 2];
        filler.fillFrame(data, frame);
        enqueue(new PendingFrame(data, outputTimeNanos));
    }

    private class PendingFrame {
        private byte[] data;
        private long timestampUs;

        PendingFrame(byte[] data, long timestampUs) {
            this.data = data;
            this.timestampUs = timestampUs;
        }
    }
}

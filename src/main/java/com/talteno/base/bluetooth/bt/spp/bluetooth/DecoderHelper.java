/*
 * Takes raw bytes from the Bluetooth link, splits them with PacketParser into packets, and sends
 * each packet down one of two paths. Packets starting with 0xFF 0xFF are audio: they are copied,
 * assembled by VoiceFrameAssembler, decoded with Opus or SBC according to decoderType, and fed to
 * SpeechManager as 16 kHz PCM. Any other packet is a command matched on its leading bytes and
 * mostly just logged. The exception is a response that carries decoder config: it sets decoderType
 * from byte 11 and initializes the matching decoder's static setup. Audio is therefore decoded
 * with whatever type the last config, or the Opus default, left in place.
 */
package com.talteno.base.bluetooth.bt.spp.bluetooth;

import com.talvazo.opus.OpusDecoder;
import com.talvazo.sbc.SbcDecoder;
import com.talteno.base.speech.SpeechManager;
import app.bytes.ByteUtils;

public class DecoderHelper {
    /**
     * Starts as Opus and changes only through setDecoderType (called from configureDecoder) or
     * resetDecoderType; decodeAndSend reads it for every frame.
     */
    private int decoderType = OPUS_TYPE;
    /**
     * Profile codes; HFP_TYPE and BLE_TYPE match the values handleCommand checks in byte 10 of a
     * start-recording response.
     */
    public final static byte SPP_TYPE = 0x01;
    public final static byte BLE_TYPE = 0x02;
    public final static byte HFP_TYPE = 0x04;
    public final static String PROFILE_TYPE_KEY = "PROFILE_TYPE";
    /**
     * Decoder codes compared against byte 11 of the config response; any other value there makes
     * both isOpus and isSbc2 false, so every audio frame is dropped.
     */
    public static int OPUS_TYPE = 0x02;
    public static int SBC_TYPE = 0x03;
    private static DecoderHelper instance;

    private DecoderHelper() {

    }

    public boolean isOpus() {
        return decoderType == OPUS_TYPE;
    }

    public boolean isSbc2() {
        return decoderType == SBC_TYPE;
    }

    public void resetDecoderType(){
        decoderType = OPUS_TYPE;
    }

    private void log(String s) {
        SppLog.INSTANCE.debug("DecoderHelper," + s);
    }


    /**
     * 解包音频帧，按当前解码类型解码后把 16k PCM 交给语音模块
     */
    private void decodeAndSend(byte[] ret) {
        log("decodeAndSend");
        // assemble may return null. Null frames and frames of the wrong length are dropped, and only
        // the SBC path logs the drop.
        ret = VoiceFrameAssembler.getInstance().assemble(ret);
        if (getInstance().isOpus()) {
            // Only a frame whose length exactly equals OpusDecoder.getSingleFrameDecoderIntLen() is decoded.
            if (ret != null && ret.length == OpusDecoder.getSingleFrameDecoderIntLen()) {
                OpusDecoder decoder = new OpusDecoder();
                log("READY OPUS");
                byte[] pcm = decoder.decodeFrame(ret);
                if (pcm != null) {
                    SpeechManager.getApi().feedAudio(pcm, 16000);
                }
            }
        } else if (getInstance().isSbc2()) {

            // SBC frames must exactly match the total block length the SbcDecoder was configured
            // with; any other length is logged and discarded.
            if (ret != null && ret.length == SbcDecoder.getSbcFrameTotalBlockDecoderIntLen()) {
                SbcDecoder decoder = new SbcDecoder();
                log("READY SBC");
                byte[] pcm = decoder.decode(ret);
                if (pcm != null) {
                    SpeechManager.getApi().feedAudio(pcm, 16000);
                }
            } else {
                log("Rret != null && ret.length == SbcDecoder.getSbcFrameTotalBlockDecoderIntLen()");
            }
        }

    }

    /**
     * Creates the single instance on the first call; the private constructor makes this the only
     * way to get one.
     */
    public static DecoderHelper getInstance() {
        if (instance == null) {
            instance = new DecoderHelper();
        }
        return instance;
    }

    private void handleCommand(byte[] span) {
        // Packets under 2 bytes are ignored; every recognized command has 0x80 as its second byte,
        // and the first byte selects the branch.
        if (span != null && span.length >= 2) {
            if (span[0] == 0x07 && ((span[1] & 0xFF) == 0x80) && span.length >= 5 && span[2] == 0x01 && span[3] == 0x00) {
                if (span[4] == 0) {
                    log("BT ALEXA_INIT_ CMD");
                } else if (span[4] == 1) {
                    log("BT DUEROS_INIT_ CMD");
                }
            } else if (span[0] == 0x04 && ((span[1] & 0xFF) == 0x80) && span.length >= 5 && span[2] == 0x01 && span[3] == 0x00) {
                if (span[4] == 0x04) {
                    log("BT START HFP CMD");
                } else if (span[4] == 0x01) {
                    log("BT START SPP CMD");
                }
            } else if (span[0] == 0x0F && ((span[1] & 0xFF) == 0x80) && span.length >= 4 && ((span[2] & 0xFF) == 0x00) && ((span[3] & 0xFF) == 0x00)) {
                log("OP_RESPONSE_TO_CMD    ");
            } else if (span[0] == 0x05 && ((span[1] & 0xFF) == 0x80)) {
                log("BT STOP VOICE STREAM CMD");
            } else if (span[0] == 0x01 && ((span[1] & 0xFF) == 0x80)) {
                log("BT OP_START_DATA_XFER");
            } else if (span[0] == 0x03 && ((span[1] & 0xFF) == 0x80)) {
                log("BT OP_STOP_DATA_XFER");
            } else if (span[0] == 0x00 && ((span[1] & 0xFF) == 0x80)) {
                log("BT RESPONE");
                // A response needs at least 11 bytes before bytes 4 to 10 are read; shorter
                // responses only produce the generic log.
                if (span.length >= 11) {
                    // Bytes 4 and 5 echo a command header. A 0x04/0x80 echo with status bytes 6
                    // and 7 both zero is a success, and byte 10 selects the HFP, BLE or SPP log; a
                    // nonzero status is logged as an error code.
                    if (span[4] == 0x04 && ((span[5] & 0xFF) == 0x80)) {
                        if (span[6] == 0x00 && span[7] == 0x00) {
                            if (span[10] == 0x04) {
                                log("BT RESPONE  RESPONE_START_RECODING_CONTROL_BY_HEADSET_WITH_HFP");
                            } else if (span[10] == 0x02) {
                                log("RESPONE  RESPONE_START_RECODING_CONTROL_BY_HEADSET_WITH_BLE");
                            } else {
                                log("RESPONE  RESPONE_START_RECODING_CONTROL_BY_HEADSET_WITH_SPP");
                            }
                        } else {
                            String errorCode = "unkonw";
                            try {
                                // Byte 7 is printed before byte 6, so the two-byte status reads
                                // with its high byte first.
                                errorCode = ByteUtils.toHexString(new byte[]{span[7]})
                                        + ByteUtils.toHexString(new byte[]{span[6]});
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            log(">> BT RESPONE errorCode: " + errorCode);
                        }
                    } else if (span[4] == 0xD && ((span[5] & 0xFF) == 0x80)) {
                        getInstance().configureDecoder(span);
                        log(">> SPP GET DECODER CONFIG " + getInstance().toString());
                    }
                }
            }
        }
    }


    public void configureDecoder(byte[] configResponse) {
        if (configResponse == null || configResponse.length < 12) {
            return;
        }
        SppLog.INSTANCE.debug("SBC CONFIG ," +
                "decode = " + ByteUtils.toHexString(configResponse));
        // The type is switched even when the length below matches neither layout; in that case the
        // decoder is not reinitialized and keeps its earlier setup.
        setDecoderType(configResponse[11]);
        SppLog.INSTANCE.debug("SBC CONFIG ," +
                "isSbc() = " + isSbc2() + " , datass.length = " + configResponse.length);
        // An SBC config must be exactly 28 bytes and an Opus config exactly 45; the fields start
        // at byte 12.
        if (isSbc2() && configResponse.length == 28) {
            byte packetCount = configResponse[12];
            // Two-byte fields are little-endian with the low byte masked, e.g. bytes 0x40, 0x01
            // give 0x40 + (1 << 8) = 320.
            int bitCount = (configResponse[13] & 0xFF) + (configResponse[14] << 8);
            int sbcFrameSize = (configResponse[15] & 0xFF) + (configResponse[16] << 8);
            int maxSbcFrameSize = (configResponse[17] & 0xFF) + (configResponse[18] << 8);
            int channel = configResponse[19] & 0xFF;
            int mode = configResponse[20] & 0xFF;
            int subbandNum = configResponse[21] & 0xFF;
            int blockNum = configResponse[22] & 0xFF;
            int bitPoolIndex = configResponse[23] & 0xFF;
            int bitPoolEndIndex = configResponse[24] & 0xFF;
            int dataBufferLength = configResponse[25] & 0xFF;
            int readPtr = configResponse[26] & 0xFF;
            int writePtr = configResponse[27] & 0xFF;
            SbcDecoder.initDecoder(bitCount
                    , sbcFrameSize
                    , maxSbcFrameSize
                    , channel
                    , mode
                    , subbandNum
                    , blockNum
                    , bitPoolIndex
                    , bitPoolEndIndex
                    , dataBufferLength
                    , readPtr
                    , writePtr
            );

        } else if (isOpus() && configResponse.length == 45) {
            int encodedFrameSize = configResponse[12] & 0xFF;
            int pcmFrameSize = (configResponse[13] & 0xFF) + (configResponse[14] << 8);
            int frameCountPerXfer = (configResponse[15] & 0xFF) + (configResponse[16] << 8);
            int channelCnt = configResponse[17] & 0xFF;
            int complexity = configResponse[18] & 0xFF;
            int packetLossPercentage = configResponse[19] & 0xFF;
            // Bytes per sample; it is multiplied by 8 for initDecoder, so 2 becomes 16 bits.
            int sizePerSample = configResponse[20] & 0xFF;
            byte isUseVbr = configResponse[21];
            byte isConstraintUseVbr = configResponse[22];
            byte isUseInBandFec = configResponse[23];
            byte isUseDtx = configResponse[24];
            byte isisUseConstantBitRate = configResponse[25];

            byte isUseExtData = configResponse[26];
            byte isUseExtData2 = configResponse[27];

            byte isUseExtData3 = configResponse[28];
            byte isUseExtData4 = configResponse[29];
            byte isUseExtData5 = configResponse[30];
            byte isUseExtData6 = configResponse[31];

            byte aecMode = configResponse[32];


            // Four-byte little-endian field, e.g. bytes 0x14, 0x00, 0x00, 0x00 give 20.
            int signalType = (configResponse[33] & 0xFF) + (configResponse[34] << 8) + (configResponse[35] << 16) + (configResponse[36] << 24);

            int periodPerFrame = (configResponse[37] & 0xFF) + (configResponse[38] << 8) + (configResponse[39] << 16) + (configResponse[40] << 24);
            byte isUseVbr2 = configResponse[41];
            byte isConstraintUseVbr2 = configResponse[42];
            byte isUseInBandFec2 = configResponse[43];
            byte isUseDtx2 = configResponse[44];
            SppLog.INSTANCE.debug("SBC CONFIG," +
                    "encodedFrameSize = " + encodedFrameSize + "\n" +
                    "pcmFrameSize = " + pcmFrameSize + "\n" +
                    "frameCountPerXfer =" + frameCountPerXfer + "\n" +
                    "channelCnt = " + channelCnt + "\n" +
                    "complexity = " + complexity + "\n" +
                    "packetLossPercentage = " + packetLossPercentage + "\n" +
                    "sizePerSample = " + sizePerSample + "\n" +
                    "signalType = " + signalType + "\n" +
                    "periodPerFrame=" + periodPerFrame + "\n" +
                    "isUseVbr=" + ((int) isUseVbr2 & 0xFF) + "\n" +
                    "isConstraintUseVbr=" + ((int) isConstraintUseVbr2 & 0xFF) + "\n" +
                    "isUseInBandFec= " + ((int) isUseInBandFec2 & 0xFF) + "\n" +
                    "isUseDtx = " + ((int) isUseDtx2 & 0xFF) + "\n"
            );
            int encodedFrameSizeLenWithScale = encodedFrameSize * frameCountPerXfer;

            SppLog.INSTANCE.debug("SBC CONFIG OpusDecoder init" +
                    ",periodPerFrame = " + periodPerFrame + "\n" +
                    "encodedFrameSize = " + encodedFrameSize + "\n" +
                    "encodedFrameSize*frameCountPerXfer =" + encodedFrameSizeLenWithScale + "\n" +
                    "pcmFrameSize = " + pcmFrameSize + "\n");

            // Decodes to the 16 kHz PCM the speech module is fed, with the channel count, sample size (bytes)
            // and frame period (ms) of the config.
            OpusDecoder.initDecoder(16000,
                    channelCnt, sizePerSample * 8, periodPerFrame);

        }

    }


    /**
     * Entry point for raw link bytes; PacketParser may return null or an empty array, and then
     * nothing is processed beyond a log.
     */
    public void onReceive(byte[] data) {
        byte[][] checkDataEnoughAndRet = PacketParser.getInstance().parse(data);
        if (checkDataEnoughAndRet != null && checkDataEnoughAndRet.length > 0) {
            for (int i = 0; i < checkDataEnoughAndRet.length; i++) {
                log(">>>>>>>>>>>>>>> ret index " + i);
                if (checkDataEnoughAndRet[i] != null && checkDataEnoughAndRet[i].length > 0
                        && ((checkDataEnoughAndRet[i][0] & 0xFF)) == 0xFF) {
                    log("..check is opus  and ret " + checkDataEnoughAndRet[i].length);
                    log("..check is opus  and ret " + ByteUtils.toHexString(checkDataEnoughAndRet[i]));
                    //三字节以上的处理
                    byte[] ret = checkDataEnoughAndRet[i];
                    if (ret != null && ret.length > 2 && (ret[0] & 0xFF) == 0xFF && (ret[1] & 0xFF) == 0xFF) {
                        // decodeAndSend gets its own copy, so the parser's array itself is never
                        // handed to the assembler.
                        byte[] definition = new byte[ret.length];
                        System.arraycopy(ret, 0, definition, 0, ret.length);
                        decodeAndSend(definition);
                    }
                } else if (checkDataEnoughAndRet[i] != null && checkDataEnoughAndRet[i].length > 0) {
                    log("..check is cmd  and ret " + ByteUtils.toHexString(checkDataEnoughAndRet[i]));
                    handleCommand(checkDataEnoughAndRet[i]);
                } else {
                    // Reached for a null or empty entry inside a non-empty parse result.
                    log("cmd onReceive but checkDataEnoughAndRet is null");
                }
            }
        } else {
            log("..check false ");
        }
    }

    /**
     * Package-private and unchecked: any int is stored, and only OPUS_TYPE or SBC_TYPE lets
     * decodeAndSend decode.
     */
    void setDecoderType(int decoderType) {
        this.decoderType = decoderType;
    }

    @Override
    public String toString() {
        return "DecoderHelper{" +
                "decoderType=" + decoderType +
                '}';
    }
}

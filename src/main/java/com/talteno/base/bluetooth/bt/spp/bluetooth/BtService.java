/*
 * Runs an Android service that drives an SPP link to the current Bluetooth device and bridges it
 * to the app's ObservableHub event bus. Incoming bytes arrive in onDataReceived and PacketParser
 * splits them into packets. Packets whose first byte is 0xff go to audio decoding, dumping and
 * playback; all others go to handleCommand. App requests arrive as hub events in onObservableEvent
 * and are written as CommandFrame or SubCommandFrame bytes through sendToDevice. A main-thread
 * timeout armed before certain commands is cancelled by any incoming data, and
 * decoderConfigReceived, set by the decoder-config reply and cleared on each connection change,
 * gates isReady.
 */
package com.talteno.base.bluetooth.bt.spp.bluetooth;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import app.bytes.BlueLog;
import com.talvazo.opus.OpusDecoder;
import com.talvazo.sbc.SbcDecoder;
import com.talteno.base.bluetooth.bt.LwkBlueDevice;
import com.talteno.base.bluetooth.bt.bes.VoiceHelper;
import com.talteno.base.bluetooth.bt.bes.business.Observable.ObservableEvent;
import com.talteno.base.bluetooth.bt.bes.business.Observable.ObservableHub;
import com.talteno.base.bluetooth.bt.bes.business.Observable.SerializableBase;
import com.talteno.base.bluetooth.bt.bes.business.enty.CommandFrame;
import com.talteno.base.bluetooth.bt.bes.business.enty.SubCommandFrame;
import com.talteno.base.bluetooth.service.LwkBlueClientHelper;
import com.talteno.base.speech.SpeechManager;
import app.bytes.ByteUtils;
import audio.GlassAudioSaver;

import app.callback.UuidDataListener;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collection;
import java.util.UUID;

/**
 * Receives link callbacks (setNotifying, onDataReceived) as a UuidDataListener and app commands as
 * an ObservableListener; onCreate attaches both, and onDestroy removes only the hub registration.
 */
public class BtService extends Service implements UuidDataListener , com.talteno.base.bluetooth.bt.bes.business.Observable.ObservableListener{


    /**
     * Taken from the SppConnector singleton in onCreate; onCreate clears that connector's other
     * listeners, so only this service gets its callbacks.
     */
    SppConnector sppConnector;
    /**
     * Both actions are sent as implicit broadcasts, with no extras, by startRecordingBroadcast and
     * stopRecordingBroadcast.
     */
    public static final String STOP_ACTION = "com.talteno.voice.GLASSES_RECORDING_STOP" ;
    public static final String START_ACTION  = "com.talteno.voice.GLASSES_RECORDING_START" ;

    /**
     * The same code arms and cancels the timeout, so a single removeMessages call drops every
     * pending timeout, including overlapping ones from several commands.
     */
    final int timeoutWhat = 1;
    /**
     * Fires 5000 or 8000 ms after a command is sent from onObservableEvent unless onDataReceived
     * or a reply packet starting 0x00 0x80 removes it first; on expiry it only posts
     * RESPONE_START_RECODING_ERROR and sends nothing to the device.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == timeoutWhat) {
                log("timeOutHandle TIMEOUT sppConnector == null || !sppConnector.isConnected()");
                ObservableHub.getInstance().post(ObservableEvent.RESPONE_START_RECODING_ERROR, null, null);
            }
        }
    };
    boolean deviceChanging = false;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Events are registered before the connector is taken, and listeners are cleared before this
     * instance is added, so earlier listeners stop receiving link data.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        logWithTag(tag, "onCreate");
        registerEvents();
        sppConnector = SppConnector.getInstance();
        sppConnector.clearListeners();
        sppConnector.addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logWithTag(tag, "BT onDestroy");
        if(sppConnector !=null){
            sppConnector.disconnect();
        }
        // Dropping the pending timeout keeps the handler from posting an error event after the
        // service is gone.
        timeoutHandler.removeMessages(timeoutWhat);
        closeDumpStream();
        ObservableHub.getInstance().unregister(this);
    }




    String tag = "BtService";
    private void log(String msg) {
        BlueLog.logVerbose("BtService," + msg);
    }

    private void logWithTag(String tag, String msg) {
        BlueLog.logVerbose(tag + ",BtService," + msg);
    }

    /**
     * Connects only when both the intent and the current device are non-null and the address
     * contains ':'; an address without ':' skips the connect but still hands this service to
     * VoiceHelper.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logWithTag(tag, "BT onStartCommand flags:" + flags + ",startId:" + startId);
        LwkBlueDevice device = LwkBlueClientHelper.getInstance().getCurrentDevice();
        if (intent != null && device != null) {
            String mac = device.getAddress();
            logWithTag(tag, "onStartCommand start connect mac:" + mac);
            if (mac != null && mac.contains(":")) {
                sppConnector.connectByAddress(mac);
            }
            VoiceHelper.getInstance().setService(this);
        } else {
            logWithTag(tag, "BT onStartCommand fail: intent=" + intent + ",device=" + device);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Posts the start event with mode byte 1; this service handles its own event in
     * onObservableEvent, which sends the start command and arms a 5 s timeout, or posts an error
     * if the link is down.
     */
    public void startRecording() {
        ObservableHub.getInstance().post(ObservableEvent.START_RECODING_CONTROL_BY_APP_SPP, null, null, (byte) 1);
        recording = true;
        if (dumpEnabled) {
            // Closing first means at most one dump file is open; if the file cannot be created,
            // dumpStream stays null and writeDump silently skips every packet.
            closeDumpStream();
            try {
                recordFile = new File(getExternalFilesDir(null), "glasses-receive-" + System.currentTimeMillis() + ".pcm");
                dumpStream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(recordFile)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * dumpEnabled must be set before startRecording runs, because startRecording reads it to
     * decide whether to open a dump file.
     */
    public void startRecordingWithDump(boolean dumpEnable) {
        setDumpEnabled(dumpEnable);
        startRecording();
    }

    /**
     * The stop event it posts makes onObservableEvent send the stop command and broadcast
     * STOP_ACTION, and the local dump file is closed here at once.
     */
    public void stopRecording() {
        ObservableHub.getInstance().post(ObservableEvent.STOP_RECODING_CONTROL_BY_APP_SPP, null, null, (byte) 1);
        recording = false;
        closeDumpStream();
    }

    boolean recording = false;
    boolean decoderConfigReceived = false;
    DataOutputStream dumpStream;
    private boolean dumpEnabled;
    File recordFile;
    /**
     * Every raw packet goes to GlassAudioSaver, with a length of -1 for null, before decoding. The
     * assembler's result is decoded only when its length equals one whole frame of the codec
     * DecoderHelper selected from the device's config reply. Results of any other length are
     * dropped. When neither Opus nor SBC is selected, nothing is played.
     */
    private void feedDecoder(byte[] data) {
        logWithTag(tag, "feedDdatas");
        byte[] ret = VoiceFrameAssembler.getInstance().assemble(data);
        GlassAudioSaver.write(data, 0, data == null ? -1 : data.length);
        if (DecoderHelper.getInstance().isOpus()) {
            if (ret != null && ret.length == OpusDecoder.getSingleFrameDecoderIntLen()) {
                byte[] pcm;
                OpusDecoder opusDecoder = new OpusDecoder();
                logWithTag(tag, "READY OPUS");
                pcm = opusDecoder.decodeFrame(ret);
                if (pcm != null) {
                    logWithTag(tag, "SpeechManager.writePcmAudio");
                    SpeechManager.playPcm(pcm);
                }
            }
        } else if (DecoderHelper.getInstance().isSbc2()) {
            if (ret != null && ret.length == SbcDecoder.getSbcFrameTotalBlockDecoderIntLen()) {
                SbcDecoder sbcDecoder = new SbcDecoder();
                logWithTag(tag, "READY SBC");
                byte[] pcm = sbcDecoder.decode(ret);
                if (pcm != null) {
                    SpeechManager.playPcm(pcm);
                }
            } else {
                logWithTag(tag, "Rret != null && ret.length == SbcDecoder.getSbcFrameTotalBlockDecoderIntLen()");
            }
        }
    }

    /**
     * Dispatches on the first two bytes; every branch requires 0x80 as the second byte. The guard
     * ensures two bytes, and the first three branches add their own length checks because they
     * read up to index 4. A packet that matches a branch prefix but no sub-case, such as
     * {0x04,0x80,0x01,0x00,0x02}, does nothing and never reaches the later branches.
     */
    private void handleCommand(byte[] value) {
        if(value ==null || value.length < 2)return;
        // Both sub-cases only post a hub event; nothing is sent back to the device.
        if (value.length > 4 && value[0] == 0x07 &&(value[1] & 0xff) == 0x80 && value[2] == 1 && value[3] == 0) {
            if(value[4] == 0){
                log("BT ALEXA_INIT_ CMD");
                ObservableHub.getInstance().post(ObservableEvent.ALEXA_INIT_CONTROL_BY_HEADSET, null, null);
            }else if(value[4] == 1){
                log("BT DUEROS_INIT_ CMD");
                ObservableHub.getInstance().post(ObservableEvent.DUEROS_INIT_CONTROL_BY_HEADSET, null, null);
            }
        }else if (value.length > 4 && value[0] == 0x04 && (value[1] & 0xff) == 0x80 && value[2] == 1 && value[3] == 0) {
            // Only the SPP case broadcasts START_ACTION; the HFP case leaves the broadcast to
            // whoever handles the posted event.
            if(value[4] == 4){
                log("BT START HFP CMD");
                ObservableHub.getInstance().post(ObservableEvent.START_RECODING_CONTROL_BY_HEADSET_WITH_HFP, null, null);
            }else if(value[4] == 1){
                log("BT START SPP CMD");
                startRecordingBroadcast();
                ObservableHub.getInstance().post(ObservableEvent.START_RECODING_CONTROL_BY_HEADSET_WITH_SPP, null, null);
            }
        }else if (value.length > 3 && value[0] == 0x0f &&( value[1] & 0xff) == 0x80 && (value[2] & 0xff) == 0x0 && (value[3] & 0xff) == 0x0) {
            SubCommandFrame bRespone = new SubCommandFrame((short) -32753, (short) 0);
            bRespone.setPayloadLength((short) 1);
            bRespone.setPayload(new byte[]{0x01});
            log("OP_RESPONSE_TO_CMD    " +ByteUtils.toHexString(bRespone.toBytes()));
            sendToDevice(bRespone.toBytes());

            CommandFrame data1 = new CommandFrame((short) -32752, new byte[]{0x09});
            sendToDevice(data1.toBytes());
        }else  if (value[0] == 0x05 && (value[1] & 0xff) == 0x80) {
            log("BT STOP VOICE STREAM CMD");
            SpeechManager.getApi().stop();
            ObservableHub.getInstance().post(ObservableEvent.STOP_RECODING_CONTROL_BY_HEADSET, null, null);
            SubCommandFrame bRespone = new SubCommandFrame((short) -32763, (short) 0);
            sendToDevice(bRespone.toBytes());
            stopRecordingBroadcast();
        }else if(value[0] == 0x01 && (value[1] & 0xff) == 0x80) {
            log("BT OP_START_DATA_XFER");
            SubCommandFrame bRespone = new SubCommandFrame((short) -32767, (short) 0);
            sendToDevice(bRespone.toBytes());
        }else  if (value[0] == 0x03  && (value[1] & 0xff) == 0x80) {
            log("BT OP_STOP_DATA_XFER");
            SpeechManager.getApi().stop();
            ObservableHub.getInstance().post(ObservableEvent.STOP_RECODING_CONTROL_BY_HEADSET, null, null);
            SubCommandFrame bRespone = new SubCommandFrame((short) -32765, (short) 0);
            sendToDevice(bRespone.toBytes());

        }else if(value[0] == 0 && (value[1] & 0xff) == 0x80){
            timeoutHandler.removeMessages(timeoutWhat);
            log("BT RESPONE");
            if (value.length >= 11) {
                if (value[4] == 4 && (value[5] & 0xff) == 0x80) {
                    if (value[6] == 0x0 && value[7] == 0x0) {
                        // Byte 10 picks the recording route: 4 means HFP, 2 means BLE, and any
                        // other value means SPP; only the SPP route broadcasts START_ACTION.
                        if (value[10] == 4) {
                            //start HFP  Start recording
                            log("BT RESPONE  RESPONE_START_RECODING_CONTROL_BY_HEADSET_WITH_HFP");
                            ObservableHub.getInstance().post(ObservableEvent.RESPONE_START_RECODING_CONTROL_BY_HEADSET_WITH_HFP, null, null);
                        } else if (value[10] == 2) {
                            //start BLE Start recording
                            log("RESPONE  RESPONE_START_RECODING_CONTROL_BY_HEADSET_WITH_BLE");
                            ObservableHub.getInstance().post(ObservableEvent.RESPONE_START_RECODING_CONTROL_BY_HEADSET_WITH_BLE, null, null);
                        } else {
                            startRecordingBroadcast();
                            //start SPP  Start recording
                            log("RESPONE  RESPONE_START_RECODING_CONTROL_BY_HEADSET_WITH_SPP");
                            ObservableHub.getInstance().post(ObservableEvent.RESPONE_START_RECODING_CONTROL_BY_HEADSET_WITH_SPP, null, null);
                        }
                    } else {
                        String errorCode = "unkonw";
                        try {
                            // Builds the code with byte 7 first and byte 6 second, so the
                            // higher-index byte leads in the logged and posted string.
                            errorCode = ByteUtils.toHexString(new byte[]{value[7]}) + ByteUtils.toHexString(new byte[]{value[6]});
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        log(">> RESPONE_START_RECODING_FAILED：errorCode= " + errorCode);
                        // A status whose byte 6 is 7 is still handled as a successful SPP start.
                        // Any other non-zero status sends the stop command with payload 0x01 and
                        // posts RESPONE_START_RECODING_FAILED with the code string.
                        if(value[6] == 7){
                            startRecordingBroadcast();
                            log("RESPONE  RESPONE_START_RECODING_CONTROL_BY_HEADSET_WITH_SPP");
                            ObservableHub.getInstance().post(ObservableEvent.RESPONE_START_RECODING_CONTROL_BY_HEADSET_WITH_SPP, null, null);
                        }else {
                            /**
                             * stop recording
                             */
                            CommandFrame data1 = new CommandFrame((short) -32763, new byte[]{0x01});
                            sendToDevice(data1.toBytes());
                            ObservableHub.getInstance().post(ObservableEvent.RESPONE_START_RECODING_FAILED, null, null, errorCode);
                        }
                    }
                }else if (value[4] == 13 && (value[5] & 0xff) == 0x80) {
                    DecoderHelper.getInstance().configureDecoder(value);
                    log(">> SPP GET DECODER CONFIG " + DecoderHelper.getInstance().toString());
                    decoderConfigReceived = true;
                }
            }
        }
    }

    private void registerEvents() {
        // Only these events reach onObservableEvent; anything else falls to its default branch.
        // The start and stop events that startRecording and stopRecording post are in this list,
        // so those calls loop back into this class.
        ObservableHub.getInstance().register(this, new ObservableEvent[]{
                ObservableEvent.BT_CHANGE_DEVICE,
                ObservableEvent.BT_NEW_DEVICE_CONNECT,
                ObservableEvent.BT_SEND_CMD,
                ObservableEvent.STOP_RECODING_CONTROL_BY_APP_SPP,
                ObservableEvent.START_RECODING_CONTROL_BY_APP_SPP,
                ObservableEvent.RESPONE_START_RECODING_CONTR0L_BY_APP_SPP,
                ObservableEvent.RESPONE_STOP_RECODING_CONTROL_BY_APP_SPP,
                ObservableEvent.START_SCO_AND_START_RECODING_WITH_HFP_ERROR,
                ObservableEvent.GET_DECODER_CONFIG_BY_APP_SPP,
                ObservableEvent.NOTIFY_SPEECH_STATE_BY_APP_SPP,
                ObservableEvent.ROLE_SWITCH_AI_PARAM_BY_APP_SPP
        });
    }

    private void startRecordingBroadcast() {
        log(">>>>>onStartRecord");
        Intent intent = new Intent(START_ACTION);
        sendBroadcast(intent);
    }
    private void stopRecordingBroadcast() {
        log(">>>>>onStopRecord");
        Intent intent = new Intent(STOP_ACTION);
        sendBroadcast(intent);
    }

    /**
     * Returns false without writing when the connector is null or not connected, or when data is
     * null or empty. A failed write disconnects the link rather than retrying.
     */
    private boolean sendToDevice(byte[] data) {
        if (sppConnector == null || !sppConnector.isConnected() || data == null || data.length <= 0) {
            return false;
        }
        log("BT READY TO SEND DATA IS = " + ByteUtils.toHexString(data));
        boolean ret = sppConnector.write(data);
        log("BT READY TO SEND DATA IS WRITH TO HAL RET IS  = " + ret);
        if (!ret) {
            sppConnector.disconnect();
        }
        return ret;
    }


    /**
     * The stream is closed even when flush throws, and the fields are cleared even when flush or
     * close throws.
     */
    private void closeDumpStream() {
        try {
            if (dumpStream != null) {
                try {
                    dumpStream.flush();
                } finally {
                    dumpStream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            dumpStream = null;
            recordFile = null;
        }
    }

    /**
     * The field is read once into a local, so the null check and the write use the same stream. An
     * IOException closes the dump, and no further packets are dumped until the next startRecording
     * opens a new file.
     */
    private void writeDump(final byte[] data) {
        OutputStream stream = dumpStream;
        if (stream != null) {
            try {
                stream.write(data);
            } catch (IOException e) {
                e.printStackTrace();
                closeDumpStream();
            }
        }
    }

    @Override
    public void setNotifying(boolean isConnect) {
        log("onConnectionStateChanged connected:" + isConnect);
        PacketParser.getInstance().reset();
        decoderConfigReceived = false;
        if (isConnect) {
            ObservableHub.getInstance().post(ObservableEvent.BT_CONNECTED, null, null);
            ObservableHub.getInstance().post(ObservableEvent.GET_DECODER_CONFIG_BY_APP_SPP, null, null);
        } else {
            ObservableHub.getInstance().post(ObservableEvent.BT_DISCONNED, null, null);
            stopRecordingBroadcast();
        }
    }

    @Override
    public void onObservableEvent(ObservableEvent event, SerializableBase obj, Collection<? extends SerializableBase> col, Object... userData) {
        switch (event){
            case START_RECODING_CONTROL_BY_APP_SPP:{
                    log("START_RECODING_CONTROL_BY_APP");
                    byte aiMode = (Byte) userData[0];
                    CommandFrame packet = new CommandFrame((short) -32764, new byte[]{aiMode});
                    if (sppConnector == null || !sppConnector.isConnected()) {
                        log("START_RECODING_CONTROL_BY_APP sppConnector == null || !sppConnector.isConnected()");
                        ObservableHub.getInstance().post(ObservableEvent.RESPONE_START_RECODING_ERROR, null, null);
                        return;
                    }else{
                        // The timeout is armed before the write, so a write that fails or gets no
                        // answer still ends in RESPONE_START_RECODING_ERROR 5 s later.
                        timeoutHandler.sendEmptyMessageDelayed(timeoutWhat, 5000);
                        sendToDevice(packet.toBytes());
                    }
                }
                break;
            case STOP_RECODING_CONTROL_BY_APP_SPP:{
                    log("STOP_RECODING_CONTROL_BY_APP");
                    byte aiMode = (Byte) userData[0];
                    CommandFrame packet = new CommandFrame((short) -32763, new byte[]{aiMode});
                    if (sppConnector == null || !sppConnector.isConnected()) {
                        log("STOP_RECODING_CONTROL_BY_APP sppConnector == null || !sppConnector.isConnected()");
                        ObservableHub.getInstance().post(ObservableEvent.RESPONE_START_RECODING_ERROR, null, null);
                    }else{
                        // Stop waits 8000 ms rather than 5000, and STOP_ACTION is broadcast below
                        // whether or not the link was up.
                        timeoutHandler.sendEmptyMessageDelayed(timeoutWhat, 8000);
                        sendToDevice(packet.toBytes());
                    }
                    stopRecordingBroadcast();
                }
                break;
            case RESPONE_START_RECODING_CONTR0L_BY_APP_SPP:
                log("RESPONE_START_RECODING_CONTR0L_BY_APP");
                byte subCmd = (Byte) userData[0];
                // Echoes the caller's sub-command byte as the payload of a reply frame; if the
                // link is down, sendToDevice drops it and no error is posted.
                SubCommandFrame bRespone = new SubCommandFrame((short) -32764, (short) 0);
                bRespone.setPayload(new byte[]{subCmd});
                sendToDevice(bRespone.toBytes());
                break;
            case RESPONE_STOP_RECODING_CONTROL_BY_APP_SPP:
                log("RESPONE_STOP_RECODING_CONTROL_BY_APP");
                // Updates local state only: nothing is sent to the device and no broadcast is
                // made.
                recording = false;
                closeDumpStream();
                break;
            case BT_CHANGE_DEVICE: {
                log("BLE_CHANGE_DEVICE");
                deviceChanging = true;
                // Only disconnects; connecting to the next device is left to a later
                // BT_NEW_DEVICE_CONNECT event.
                sppConnector.disconnect();
                break;
            }
            // Sends only when userData is non-null and obj is a CommandFrame, even though the
            // bytes come from obj.
            case BT_SEND_CMD: {
                log("BLE_SEND_CMD");
                if (sppConnector != null && sppConnector.isConnected()) {
                    if(userData !=null){
                        if(obj instanceof CommandFrame){
                            byte[] data1 = ((CommandFrame) obj).toBytes();
                            log("READY SEND DATA " +ByteUtils.toHexString(data1));
                            sendToDevice(data1);
                        }
                    }
                }
                break;
            }
            case BT_NEW_DEVICE_CONNECT: {
                log("BT_NEW_DEVICE_CONNECT");
                if (userData != null) {
                    String mac = (String) userData[0];
                    if (mac != null && mac.contains(":")) {
                        // A successful connect returns without posting anything. A null userData,
                        // an address without ':', or a failed connect all post BLE_CONNECT_ERROR
                        // with "MAC ERROR".
                        boolean ret = sppConnector.connectByAddress(mac);
                        if (ret) {
                            return;
                        }
                    }
                }
                log("BT_NEW_DEVICE_CONNECT connect RET FALSE OR OBJ == NULL");
                ObservableHub.getInstance().post(ObservableEvent.BLE_CONNECT_ERROR, null, null, "MAC ERROR");
                break;
            }
            case START_SCO_AND_START_RECODING_WITH_HFP_ERROR:{
                log("START_SCO_AND_START_RECODING_WITH_HFP_ERROR");
                /**
                 * stop recording
                 */
                SubCommandFrame bRespone1 = new SubCommandFrame((short) -32764, (short) 6);
                bRespone1.setPayload(new byte[]{4});
                sendToDevice(bRespone1.toBytes());

                CommandFrame data1 = new CommandFrame((short) -32763, new byte[]{0x02});
                if (sppConnector == null || !sppConnector.isConnected()) {
                    log("START_SCO_AND_START_RECODING_WITH_HFP_ERROR sppConnector == null || !sppConnector.isConnected()");
                    ObservableHub.getInstance().post(ObservableEvent.RESPONE_START_RECODING_ERROR, null, null);
                }else{
                    sendToDevice(data1.toBytes());
                }
            }
            break;
            case GET_DECODER_CONFIG_BY_APP_SPP:{
                log(">>>>>>> GET_DECODER_CONFIG_BY_APP_SPP");
                // The request carries a null payload, and when the link is down it is skipped
                // without any error event, unlike the other requests.
                CommandFrame packet = new CommandFrame((short) -32755,  null);
                if (sppConnector != null && sppConnector.isConnected()) {
                    sendToDevice(packet.toBytes());
                }
            }
            break;
            case NOTIFY_SPEECH_STATE_BY_APP_SPP:{
                byte aiMode = (Byte) userData[0];
                // Carries the caller's mode byte and arms the same 5 s timeout as the start
                // command.
                CommandFrame packet = new CommandFrame((short) -32754, new byte[]{aiMode});
                if (sppConnector == null || !sppConnector.isConnected()) {
                    log("NOTIFY_SPEECH_STATE_BY_APP_SPP sppConnector == null || !sppConnector.isConnected()");
                    ObservableHub.getInstance().post(ObservableEvent.RESPONE_START_RECODING_ERROR, null, null);
                }else{
                    timeoutHandler.sendEmptyMessageDelayed(timeoutWhat, 5000);
                    log(ByteUtils.toHexString(packet.toBytes()));
                    sendToDevice(packet.toBytes());
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onDataReceived(UUID uuid, byte[] value) {
        log("BtService onReceive-----" + value.length);
        timeoutHandler.removeMessages(timeoutWhat);
        byte[][] datas = PacketParser.getInstance().parse(value);
        if (datas != null && datas.length > 0) {
            for (byte[] data: datas) {
                // packets starting with 0xff carry audio frames and are acknowledged
                if (data != null && data.length > 0 && (data[0] & 0xff) == 0xff) {
                    // Only packets longer than two bytes that begin 0xff 0xff are decoded and
                    // dumped; a packet such as {0xff,0x01,0x10} skips decoding but is still
                    // acknowledged below. The copy gives the decoder and the dump their own array,
                    // separate from the parser's.
                    if (data.length > 2) {
                        if ((data[0] & 0xff) == 0xff) {
                            if ((data[1] & 0xff) == 0xff) {
                                byte[] dataCopy = new byte[data.length];
                                System.arraycopy(data, 0, dataCopy, 0, data.length);
                                feedDecoder(dataCopy);
                                if (dumpEnabled) {
                                    writeDump(dataCopy);
                                }
                            }
                        }
                    }
                    // This fixed acknowledgement is written after every 0xff packet, decoded or
                    // not.
                    sendToDevice(new byte[]{0x08, (byte) 0x80, 0x08, 0x00, 0x00, 0x00,0x00,0x00,0x00,0x00,0x00,0x00});
                } else if (data != null && data.length > 0) {
                    handleCommand(data);
                }
            }
        }else {
            log("..check false ");
        }

    }

    public boolean isConnected() {
        return sppConnector != null && sppConnector.isConnected();
    }

    /**
     * True only while the link is up and a decoder config reply has arrived since the last
     * connection change.
     */
    public boolean isReady() {
        return isConnected() && decoderConfigReceived;
    }

    /**
     * Only the next startRecording decides whether a file is opened, but onDataReceived checks
     * this flag on every packet, so turning it off stops writes at once while leaving any open
     * file open.
     */
    public void setDumpEnabled(boolean dumpEnable) {
        dumpEnabled = dumpEnable;
    }
}

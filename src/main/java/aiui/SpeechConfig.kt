/*
 * Serves speech settings that are read from UnitPreference on every access and returned as
 * strings, with a compiled-in default for each key. A master switch, stored as an int, is read
 * once and cached. When it is off, most getters return their defaults and ignore stored values.
 * The debug log, iat params, sample rate, vcn and TPP getters read storage no matter what the
 * switch says. saveRemoteConfig and the two setters write into the same preference store that the
 * getters read.
 */
package aiui

import com.talteno.base.utils.LawkLogger
import com.talteno.base.utils.UnitPreference

/***
 * 语音配置类
 */
object SpeechConfig {

    private val TAG = "SpeechConfig"
    private val ENABLE_KEY: String = "speech_config_enable"
    private val ENABLE_DEFAULT: Int = 1
    /**
     * Stays null until the first isEnabled call. Nothing here resets it, so a later write to
     * ENABLE_KEY does not change the gate for the life of the process.
     */
    private var cachedEnabled: Boolean? = null
    private val SPEECH_TIMEOUT_KEY: String = "speech_timeout"
    private val SPEECH_TIMEOUT_DEFAULT: String = "30000"
    private val RESULT_TIMEOUT_KEY: String = "result_timeout"
    private val RESULT_TIMEOUT_DEFAULT: String = "5000"
    private val INTERACT_TIMEOUT_KEY: String = "interact_timeout"
    private val INTERACT_TIMEOUT_DEFAULT: String = "15000"
    private val VAD_ENABLE_KEY: String = "vad_enable"
    private val VAD_ENABLE_DEFAULT: String = "1"
    private val TPP_ENABLE_KEY: String = "tpp_enable"
    private val TPP_ENABLE_DEFAULT: Boolean = false
    private val VAD_EOS_KEY: String = "vad_eos"
    private val VAD_EOS_DEFAULT: String = "1500"
    private val VAD_EOS_RECORD_KEY: String = "vad_eos_record"
    private val VAD_EOS_RECORD_DEFAULT: String = "600"
    private val SPEECH_TIMEOUT_RECORD_KEY: String = "speech_timeout_record"
    private val SPEECH_TIMEOUT_RECORD_DEFAULT: String = "60000"
    private val THRESHOLD_KEY: String = "threshold"
    private val THRESHOLD_DEFAULT: String = "0.7"
    private val SAMPLE_RATE_KEY: String = "sample_rate"
    private val SAMPLE_RATE_DEFAULT: String = "16000"
    private val VCN_KEY: String = "vcn"
    private val VCN_DEFAULT: String = "x3_lwk_male"
    private val INTERACT_MODE_KEY: String = "interact_mode"
    private val INTERACT_MODE_DEFAULT: String = "continuous"
    private val DEBUG_LOG_KEY: String = "speech_aiui_debug_log"
    private val DEBUG_LOG_DEFAULT: String = "0"
    private val IAT_PARAMS_KEY: String = "speech_aiui_cfg_iat_params_pd"
    private val IAT_PARAMS_DEFAULT: String = "lwk"
    private var engineName: String? = null

    private fun readEnabledFromPrefs(): Boolean {
        // The switch is on only when the stored int is exactly 1. A missing key gives the default
        // of 1, so it is on; a stored 0 or 2 turns it off.
        return UnitPreference.getInt(ENABLE_KEY, ENABLE_DEFAULT) == 1
    }

    private fun isEnabled(): Boolean {
        if (cachedEnabled == null) {
            cachedEnabled = readEnabledFromPrefs()
        }
        return cachedEnabled!!
    }

    /**
     * Not gated by isEnabled: this getter and iatParams always read storage.
     */
    val debugLog: String get() {
        return UnitPreference.getString(DEBUG_LOG_KEY, DEBUG_LOG_DEFAULT)
    }

    val iatParams: String get() {
        return UnitPreference.getString(IAT_PARAMS_KEY, IAT_PARAMS_DEFAULT)
    }

    val interactMode: String get() {
        // Example: with the switch stored as 0, this returns "continuous" even if interact_mode
        // holds another value. The timeout, threshold and VAD getters below follow the same
        // pattern.
        return if (isEnabled()) {
            UnitPreference.getString(INTERACT_MODE_KEY, INTERACT_MODE_DEFAULT)
        } else {
            INTERACT_MODE_DEFAULT
        }
    }

    val interactTimeout: String get() {
        return if (isEnabled()) {
            UnitPreference.getString(INTERACT_TIMEOUT_KEY, INTERACT_TIMEOUT_DEFAULT)
        } else {
            INTERACT_TIMEOUT_DEFAULT
        }
    }

    val resultTimeout: String get() {
        return if (isEnabled()) {
            UnitPreference.getString(RESULT_TIMEOUT_KEY, RESULT_TIMEOUT_DEFAULT)
        } else {
            RESULT_TIMEOUT_DEFAULT
        }
    }

    val sampleRate: String get() {
        return UnitPreference.getString(SAMPLE_RATE_KEY, SAMPLE_RATE_DEFAULT)
    }

    /**
     * The name is set to a fixed constant on the first call. The return type allows null, but this
     * method never returns null.
     */
    fun getEngineName(): String? {
        if (engineName == null) {
            engineName = "mainxfasr"
        }
        return engineName
    }

    val speechTimeout: String get() {
        return if (isEnabled()) {
            UnitPreference.getString(SPEECH_TIMEOUT_KEY, SPEECH_TIMEOUT_DEFAULT)
        } else {
            SPEECH_TIMEOUT_DEFAULT
        }
    }

    val speechTimeoutRecord: String get() {
        return if (isEnabled()) {
            UnitPreference.getString(SPEECH_TIMEOUT_RECORD_KEY, SPEECH_TIMEOUT_RECORD_DEFAULT)
        } else {
            SPEECH_TIMEOUT_RECORD_DEFAULT
        }
    }

    val threshold: String get() {
        return if (isEnabled()) {
            UnitPreference.getString(THRESHOLD_KEY, THRESHOLD_DEFAULT)
        } else {
            THRESHOLD_DEFAULT
        }
    }

    /**
     * Not gated, so setTppEnabled takes effect even when the master switch is off.
     */
    val isTppEnabled: Boolean get() {
        return UnitPreference.getBoolean(TPP_ENABLE_KEY, TPP_ENABLE_DEFAULT)
    }

    val vadEnable: String get() {
        return if (isEnabled()) {
            UnitPreference.getString(VAD_ENABLE_KEY, VAD_ENABLE_DEFAULT)
        } else {
            VAD_ENABLE_DEFAULT
        }
    }

    val vadEos: String get() {
        return if (isEnabled()) {
            UnitPreference.getString(VAD_EOS_KEY, VAD_EOS_DEFAULT)
        } else {
            VAD_EOS_DEFAULT
        }
    }

    val vadEosRecord: String get() {
        return if (isEnabled()) {
            UnitPreference.getString(VAD_EOS_RECORD_KEY, VAD_EOS_RECORD_DEFAULT)
        } else {
            VAD_EOS_RECORD_DEFAULT
        }
    }

    /**
     * Not gated, so a value written by setVcn is returned whatever the master switch says.
     */
    val vcn: String get() {
        return UnitPreference.getString(VCN_KEY, VCN_DEFAULT)
    }

    /**
     * A null map, or any entry with a null value, is skipped. Each remaining key is written
     * exactly as given, so a remote "vad_eos" entry replaces what vadEos returns while the switch
     * is on. A remote value for the enable key does not take effect once the switch is already
     * cached. Each saved pair is logged at warn level.
     */
    fun saveRemoteConfig(entries: Map<String, *>?) {
        entries?.forEach { (key, rawValue) ->
            rawValue?.let {
                LawkLogger.logWarn(TAG, "save remote aiui config:$key:$it" )
                UnitPreference.put(key, it)
            }
        }
    }

    fun setTppEnabled(enabled: Boolean) {
        UnitPreference.putBoolean(TPP_ENABLE_KEY, enabled)
    }

    fun setVcn(value: String) {
        UnitPreference.put(VCN_KEY, value)
    }
}

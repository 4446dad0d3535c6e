/*
 * Resolves an advertised device name to a DeviceType by testing fixed name prefixes in a set order
 * and returning the first match. A name that matches no prefix falls back on the app's profile:
 * CHAT when chat is supported, otherwise null.
 */
package app.devicetype

import profile.ProfileSupport
import com.talteno.base.utils.AppGlobals

enum class DeviceType(val prefixes: Array<String>, var value: String) {
    S3(arrayOf("LAWK "), "Meta Lens S3"),
    S3_OVERSEA(arrayOf("LAWK "), "LAWK ONE"),
    CHAT(arrayOf("Meta lens", "Metalens Chat"), "Meta Lens Chat"),
    CHAT_OVERSEA(arrayOf("Meta lens", "Metalens Chat"), "LAWK Chat"),
    CITY(arrayOf("LAWK City"), "LAWK City"),
    CITY_AIR(arrayOf("LAWK City_Air"), "LAWK City_Air"),
    MEO(arrayOf("Meo Gennie Glasses"), "Meo Gennie Glasses"),
    BrandSound(arrayOf("BrandSound", "BrandSound01"), "BrandSound"),
    VIEW(arrayOf("LAWK View"), "LAWK View");

    companion object {
        /**
         * A null name returns null before the profile fallback is reached, so it never becomes
         * CHAT.
         */
        fun fromName(name: String?): DeviceType? {
            if(name == null) return null

            // Longer prefixes are checked before the shorter ones they start with.
            if(name.startsWith("LAWK City_Air")) return CITY_AIR
            if(name.startsWith("LAWK City")) return CITY

            // These must come before the bare "LAWK " test, or "LAWK ONE 2" would resolve to S3.
            if(name.startsWith("LAWK ONE")) return S3_OVERSEA
            if(name.startsWith("LAWK Chat")) return CHAT_OVERSEA
            if(name.startsWith("LAWK View")) return VIEW
            if(name.startsWith("LAWK ")) return S3

            // The match ignores case, so "META LENS X" gives CHAT; this path never returns
            // CHAT_OVERSEA.
            if(name.startsWith("Metalens Chat", ignoreCase = true) || name.startsWith("Meta lens", ignoreCase = true)) {
                return CHAT
            }

            if(name.startsWith("Meo Gennie Glasses"))
                return MEO

            if(name.startsWith(BrandSound.value))
                return BrandSound

            return if(ProfileSupport.isChatSupported(AppGlobals.getApplication())) {
                CHAT
            } else {
                null
            }
        }
    }
}

package com.obraria.phone.flutter.channels.gallery

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The video synthesis channel, added only on 64-bit systems. Nothing in the app says which calls
 * it serves, so every call is answered not-implemented.
 */
class VideoSynthesisPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {

    companion object {
        const val PLUGIN_NAME = "flutter_video_synthesis_plugin"
    }

    private var channel: MethodChannel? = null

    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "$PLUGIN_NAME/methods").apply {
            setMethodCallHandler(this@VideoSynthesisPlugin)
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        result.notImplemented()
    }
}

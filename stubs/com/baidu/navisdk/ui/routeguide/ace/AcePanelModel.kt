// Stand-in for the navigation SDK's ACE (green-wave speed) panel data (ui.routeguide.ace): the engine's panel id, content, link and voice text.
package com.baidu.navisdk.ui.routeguide.ace

class AcePanelModel(val bid: String, val content: String?, val url: String?, val voice: String?)

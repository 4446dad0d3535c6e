package com.baidu.navisdk.pronavi.talos

import com.baidu.navisdk.module.routeresultbase.view.template.CardEventListener

/**
 * Receives the events that the Talos event center's listeners pick up on the map (card clicks).
 */
interface TalosCallback : CardEventListener

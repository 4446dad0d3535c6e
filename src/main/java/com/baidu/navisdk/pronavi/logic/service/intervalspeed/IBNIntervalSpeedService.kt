package com.baidu.navisdk.pronavi.logic.service.intervalspeed

/**
 * The interval speed (section speed camera) service.
 */
interface IBNIntervalSpeedService

package com.baidu.navisdk.pronavi.ui.lightfeedback

/**
 * The caller's callback of a shown light-feedback state.
 */
interface LightFeedbackCallback

package com.baidu.navisdk.pronavi.ui.lightfeedback

/**
 * The light-feedback view's own listener of a shown state.
 */
interface LightFeedbackListener

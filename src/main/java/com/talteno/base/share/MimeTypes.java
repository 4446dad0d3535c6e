/*
 * Holds MIME type strings for share data: plain text, any image, any audio, any video and any type
 * at all.
 */
package com.talteno.base.share;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 分享数据 - 类型属性
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MimeTypes {
    String TEXT_PLAIN = "text/plain";
    String IMAGE_ANY = "image/*";
    String AUDIO_ANY = "audio/*";
    String VIDEO_ANY = "video/*";
    String ANY = "*/*";
}

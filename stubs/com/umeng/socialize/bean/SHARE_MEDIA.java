// Stand-in for the Umeng share SDK (com.umeng.socialize.bean): the third-party platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}

// Stand-in for the navigation SDK's XiaoDu (voice assistant) recommendation message of the message bar; nothing here shows one.
package com.baidu.navisdk.module.routeresultbase.view.support.module.msg.view;

public class RGXDRecommendMessage {
}

// Stand-in for the navigation SDK's logger type of the SDK context.
package com.baidu.navisdk.context.support.logger;

public interface Logger {
}

// Stand-in for the navigation SDK's default logger of the SDK context.
package com.baidu.navisdk.context.support.logger;

public class DefaultLogger implements Logger {
}

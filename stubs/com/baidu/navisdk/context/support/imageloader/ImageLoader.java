// Stand-in for the navigation SDK's image loader type of the SDK context.
package com.baidu.navisdk.context.support.imageloader;

public interface ImageLoader {
}

// Stand-in for the navigation SDK's image loader disk cache strategy: SOURCE keeps the fetched original (nothing is fetched here).
package com.baidu.navisdk.imageloader.config;

public enum ImageDiskCacheStrategy {
    SOURCE
}

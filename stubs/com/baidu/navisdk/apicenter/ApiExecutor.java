// Stand-in for the navigation SDK's api handler: runs an Api addressed to it and gives its result.
package com.baidu.navisdk.apicenter;

public interface ApiExecutor {
    ApiResult execute(Api api);
}

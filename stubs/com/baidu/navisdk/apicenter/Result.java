// Stand-in for the navigation SDK's result of a service's execute(Api).
package com.baidu.navisdk.apicenter;

public class Result {
}

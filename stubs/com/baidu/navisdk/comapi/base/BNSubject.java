// Stand-in for the navigation SDK's observable subject (comapi.base): named as a type only.
package com.baidu.navisdk.comapi.base;

public class BNSubject {
}

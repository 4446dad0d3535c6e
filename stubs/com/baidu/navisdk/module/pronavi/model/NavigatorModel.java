// Stand-in for the navigation SDK's navigator model: the parameters a guidance page is opened with.
package com.baidu.navisdk.module.pronavi.model;

public class NavigatorModel {
}

// Stand-in for the navigation SDK's model base of the guidance page: a page model (BNBaseM) kept in the page's model store by class.
package com.baidu.navisdk.pageframe.store.data;

public abstract class BaseModel extends BNBaseM {
}

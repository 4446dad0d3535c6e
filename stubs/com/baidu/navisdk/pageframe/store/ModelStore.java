// Stand-in for the navigation SDK's model store of a UI frame (pageframe.store): a model store of its own.
package com.baidu.navisdk.pageframe.store;

public class ModelStore extends BNModelStore {
}

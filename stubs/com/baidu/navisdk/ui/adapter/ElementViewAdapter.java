// Stand-in for the navigation SDK's element view adapter (ui.adapter): named as a type only.
package com.baidu.navisdk.ui.adapter;

public class ElementViewAdapter {
}

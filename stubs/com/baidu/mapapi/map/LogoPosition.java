// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): where the map draws its logo.
package com.baidu.mapapi.map;

public enum LogoPosition {
    logoPostionleftBottom
}

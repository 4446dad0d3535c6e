/*
 * Singleton holding map settings: the style file name and the coordinate type, which is fixed to
 * GCJ02 from the map SDK's CoordType and returned by getCoordType.
 */
package com.obraria.mobile;

import com.baidu.mapapi.CoordType;

import androidx.annotation.NonNull;

/**
 * 地图组件相关配置
 */
public final class MapConfig {

  /**
   * 地图内部配置文件名字
   */
  @NonNull
  public static final String CONFIG_FILE_NAME = "lwk_map_config.sty";

  @NonNull public static final MapConfig INSTANCE = new MapConfig();

  private MapConfig() {

  }

  @NonNull
  private static final CoordType coordType = CoordType.GCJ02;

  @NonNull public CoordType getCoordType() {
    return coordType;
  }
}

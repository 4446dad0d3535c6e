/*
 * Static helpers for the map code: copying a map style file from the app assets into private
 * storage, computing a compass bearing between two coordinates, summing the length of a point list
 * and turning a point into a "lat,lng" string.
 */
package com.talteno.phone.navi;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.talteno.base.utils.LawkLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class MapUtils {
    /**
     * Reads assets/customConfigdir/<name> whole, writes it to the app files directory in place of
     * any old copy and returns that file's path. A failed copy is only logged and the path string
     * is still returned; null comes back only when closing a stream fails.
     */
    public static String copyStyleFile(Context context, String fileNameCustomStyle) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        String path = null;
        try {
            inputStream = context.getAssets().open("customConfigdir/" + fileNameCustomStyle);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            path = context.getFilesDir().getAbsolutePath();
            File customStyleFile = new File(path + "/" + fileNameCustomStyle);
            if (customStyleFile.exists()) {
                customStyleFile.delete();
            }
            customStyleFile.createNewFile();
            outputStream = new FileOutputStream(customStyleFile);
            outputStream.write(buffer);
        } catch (IOException e1) {
            LawkLogger.logError("CustomMapDemo", "Copy custom style file failed" + e1);
        } finally {
            try {
                if (null != inputStream) {
                    inputStream.close();
                }
                if (null != outputStream) {
                    outputStream.close();
                }
            } catch (IOException e1) {
                LawkLogger.logError("CustomMapDemo", "Close stream failed" + e1);
                return null;
            }
        }
        return path + "/" + fileNameCustomStyle;
    }

    public final static String STYLE_FILE = "0c172ea25cff4bc1e0ed9a88f1370733.sty";

    /**
     * 计算从点 a 到点 b 的方位角（度）
     */
    public static double calcBearing(double lata, double lnga, double latb, double lngb) {
        lata = Math.toRadians(lata);
        latb = Math.toRadians(latb);
        lnga = Math.toRadians(lnga);
        lngb = Math.toRadians(lngb);
        double dLng = lngb - lnga;
        // y is the difference between the log-tan (Mercator) latitudes of b and a; together with x
        // it gives a rhumb-line heading.
        double y = Math.log(Math.tan(latb / 2.0 + 0.78539815)
                / Math.tan(lata / 2.0 + 0.78539815));
        // x keeps the sign of the longitude difference, wrapped into [-PI, PI], so the bearing
        // covers 0 to 360 degrees.
        double x = Math.IEEEremainder(dLng, 2 * Math.PI);
        // From (0,0) to (0,1), y is 0 and x is positive, so the result is 90; due west gives -90,
        // which +360 and %360 turn into 270.
        return (Math.toDegrees(Math.atan2(x, y)) + 360.0) % 360.0;

    }
    public static float totalDistance(List<LatLng> list) {
        float total = 0.0f;
        if (list == null || list.size() == 0) {
            return total;
        }
        // Adds the metres between each consecutive pair, so three points give two segments and a
        // single point gives 0.
        for (int i = 0; i < list.size() - 1; ++i) {
            total += DistanceUtil.getDistance(list.get(i), list.get(i + 1));
        }
        return total;
    }
    public static String formatLatLng(LatLng p) {
        if (p == null) {
            return "";
        }
        return p.latitude + "," + p.longitude;
    }
}

/*
 * Static float array helpers: filled arrays, per-column statistics, search, concatenation, text
 * formatting, and an in-place offset of rows against row zero. Most methods read index 0, so they
 * need a non-empty array.
 */
package com.baidu.navisdk.framework.mathops;

import java.util.Arrays;

public class ArrayOps {
    /**
     * Every row is the same array instance, so a write through one row shows in all of them;
     * filled2D gives independent rows.
     */
    @Deprecated
    public static float[][] repeatRows(float[] row, int rows) {
        float[][] out = new float[rows][];
        Arrays.fill(out, row);
        return out;
    }
    public static float[] filled(float value, int size) {
        float[] row = new float[size];
        Arrays.fill(row, value);
        return row;
    }

    public static float[][] filled2D(float value, int rows, int columns) {
        float[][] val = new float[rows][columns];
        for(int r=0; r<rows; r++) {
            Arrays.fill(val[r],value);
        }
        return val;
    }
    /**
     * Population deviation, dividing by rows rather than rows-1: column values 1 and 3 give mean
     * 2, a squared sum of 2, and sqrt(2/2)=1. A rows value of 0 yields NaN.
     */
    public static float columnStdDev(float[][] points, int rows, int column) {
        float sum = 0,dev = 0;
        for(int i=0; i<rows; i++) {
            sum += points[i][column];
        }
        float mean = sum / (float) rows;
        for(int i=0; i<rows; i++) {
            dev += (points[i][column]-mean) * (points[i][column]-mean);
        }
        return (float) Math.sqrt(dev / (float) rows);
    }

    /**
     * Range of the absolute values, reading at most points.length rows: values -5 and 2 give
     * 5-2=3.
     */
    public static float columnRange(float[][] points, int rows, int column) {
        float maxVal = Math.abs(points[0][column]),minVal = Math.abs(points[0][column]);
        for(int i=1, n=Math.min(rows,points.length); i< n; i++) {
            float val = Math.abs(points[i][column]);
            maxVal = Math.max(maxVal,val);
            minVal = Math.min(minVal,val);
        }
        return maxVal-minVal;
    }
    /**
     * A NaN after index 0 never wins a comparison and is skipped; an empty array throws.
     */
    public static float min(float[] array) {
        float value = array[0];
        for(int i=1, size= array.length; i<size; i++) {
            if (value > array[i]) {
                value = array[i];
            }
        }
        return value;
    }

    public static float max(float[] array) {
        float value = array[0];
        for(int i=1, size= array.length; i<size; i++) {
            if (value < array[i]) {
                value = array[i];
            }
        }
        return value;
    }

    /**
     * Uses ==, so NaN is never found and -0 matches 0.
     */
    public static int indexOf(float[] array, float value) {
        for(int i=0, size= array.length; i<size; i++) {
            if (array[i] == value) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Calls equals on each element, so a null element reached before a match throws.
     */
    public static int indexOf(Object[] array, Object value) {
        for(int i=0, size= array.length; i<size; i++) {
            if (array[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A non-null dst must hold all three sources; it is filled from index 0 and returned.
     */
    public static float[] concat(float[] src1, float[] src2, float[] src3, float[] dst) {
        if (dst == null) {
            dst = new float[src1.length + src2.length + src3.length];
        }
        System.arraycopy(src1,0,dst,0,src1.length);
        System.arraycopy(src2,0,dst,src1.length,src2.length);
        System.arraycopy(src3,0,dst,src1.length+src2.length,src3.length);
        return dst;
    }

    /**
     * If one side is null, the other array itself is returned, not a copy; otherwise both need a
     * first row, and rows wider than the width are cut.
     */
    public static float[][] concatRows(float[][] a, float[][] b) {
        if (a == null) {
            return b;
        }
        if (b == null) {
            return a;
        }
        // The width is the longer of the two first rows; shorter rows are padded with zeros to
        // that width.
        float[][] dst = new float[a.length + b.length][Math.max(a[0].length,b[0].length)];
        for(int y=0, rows=a.length; y<rows; y++) {
            for(int x=0, cols=Math.min(a[y].length, dst[y].length); x<cols; x++) {
                dst[y][x] = a[y][x];
            }
        }
        for(int y=0, rows=b.length; y<rows; y++) {
            for(int x=0, cols=Math.min(b[y].length, dst[y + a.length].length); x<cols; x++) {
                dst[y + a.length][x] = b[y][x];
            }
        }
        return dst;
    }

    /**
     * Prints rows start to size-1, so size is an end index, with as many columns as row 0 has;
     * each value uses %f in the default locale and is followed by a comma, including the last.
     */
    public static String formatMatrix(float[][] mat, int start, int size) {
        StringBuilder builder = new StringBuilder();
        for(int y=start, length = mat[0].length; y<size; y++) {
            for (int x = 0; x < length; x++) {
                builder.append(String.format("%f", mat[y][x])).append(",");
            }
            builder.append("\n");
        }
        return builder.toString();
    }
    /**
     * For each column, row zero's absolute value is read before row zero is zeroed, and each later
     * row becomes its absolute value minus it: a column of -2, 5, 1 becomes 0, 3, -1.
     */
    public static void subtractRowZeroAbs(float[][] points, int rows, int columns) {
        for(int a=0; a<columns; a++) {
            float rowZeroVal = Math.abs(points[0][a]);
            points[0][a] = 0;
            for(int i=1; i<rows; i++) {
                points[i][a] = Math.abs(points[i][a]) - rowZeroVal;
            }
        }
    }
}

/*
 * Supplies a two-column linkage wheel with numeric choices. Each setter builds an ascending list
 * of decimal strings, the provider methods hand those lists to the wheel, and the find methods map
 * an item back to its row by string comparison. The second column is the same list for every
 * first-column row, and the third column is hidden and empty.
 */
package com.talteno.base.utils;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;

/**
 * Two columns of numbers kept as decimal strings. Both lists stay null until their setter runs, so
 * findFirstIndex and findSecondIndex need the matching setter called first.
 */
public class NumberRangeDataSource implements LinkageProvider {

    private List<String> firstColumn = null;
    private List<String> secondColumn = null;

    /**
     * @param item 所需数据项
     * @return 第一列中该项的下标，不存在时返回-1
     */
    @Override
    public int findFirstIndex(Object item) {
        if (item == null) {
            return -1;
        }
        int size = firstColumn.size();
        for (int i = 0; i < size; i++) {
            String value = firstColumn.get(i);
            // Matching uses item.toString(), so an Integer 5 and the string "5" both find row "5".
            // The first equal row wins.
            if (value.equals(item.toString())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 第二列数据与位置无关，总是返回同一列表。
     */
    @NonNull
    @Override
    public List<String> linkageSecondData(int position) {
        return secondColumn;
    }

    @Override
    public int findSecondIndex(int position, Object item) {
        if (item == null) {
            return -1;
        }
        // linkageSecondData ignores position, so every first-column row searches the same list.
        List<String> range = linkageSecondData(position);
        int size = range.size();
        for (int i = 0; i < size; i++) {
            String value = range.get(i);
            if (value.equals(item.toString())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int findThirdIndex(int position, int removeCount, Object item) {
        // With no third column there are no rows to search, so the index is fixed at 0.
        return 0;
    }

    @NonNull
    @Override
    public List<String> provideFirstData() {
        return firstColumn;
    }

    @Override
    public boolean thirdLevelVisible() {
        return false;
    }

    @NonNull
    @Override
    public List<?> linkageThirdData(int fromIndex, int toIndex) {
        return new ArrayList<>();
    }

    @Override
    public boolean firstLevelVisible() {
        return true;
    }

    public void setFirstRange(int first, int last, int step) {
        // Bounds may come in either order and are inclusive when the step reaches them.
        // setFirstRange(10, 0, 5) gives "0", "5", "10", while (0, 9, 5) gives "0", "5".
        int min = Math.min(first, last);
        int max = Math.max(first, last);
        // The capacity is only a sizing hint. step must be positive, because zero makes this
        // division throw ArithmeticException.
        List<String> range = new ArrayList<>((max - min) / step);
        for (int i = min; i <= max; i += step) {
            range.add(String.valueOf(i));
        }
        firstColumn = range;
    }

    public void setSecondRange(int first, int last, int step) {
        int min = Math.min(first, last);
        int max = Math.max(first, last);
        List<String> range = new ArrayList<>((max - min) / step);
        for (int i = min; i <= max; i += step) {
            range.add(String.valueOf(i));
        }
        secondColumn = range;
    }
}

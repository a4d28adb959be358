/*
 * Feeds a wheel picker from a string list: all three calls read the caller's list directly, not a
 * copy, so later edits to that list show on the wheel.
 */
package com.tortetro.wishesjob.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.ArrayList;

/**
 * WheelView adapter over a list of strings.
 */
public class ArrayWheelAdapter implements WheelAdapter<String> {

    private final ArrayList<String> items;

    public ArrayWheelAdapter(ArrayList<String> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public String getItem(int index) {
        return items.get(index);
    }

    @Override
    public int indexOf(String o) {
        return items.indexOf(o);
    }
}

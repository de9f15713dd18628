package com.tm.someone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.crazysunj.cardslideview.CardHandler;

import java.util.List;

/**
 * Card pages made from layouts: page i shows the i-th layout of the list (the guide pages).
 */
public class LayoutPagerAdapter implements CardHandler<Integer> {
    private final List<Integer> layouts;

    public LayoutPagerAdapter(List<Integer> layouts) {
        this.layouts = layouts;
    }

    @Override
    public View onBind(Context context, Integer data, int position) {
        return LayoutInflater.from(context).inflate(layouts.get(position), null);
    }
}

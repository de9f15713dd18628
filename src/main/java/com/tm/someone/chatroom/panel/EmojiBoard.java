/*
 * A seven-column grid of emoji images whose last cell is a delete key; a tap on any cell becomes a
 * text code passed to the one listener set through setItemClickListener. The adapter and the click
 * handler both compare the position with the size of EmojiParser.IMAGES, so the cell at position
 * equal to that size is the delete key and every lower position is an emoji.
 */
package com.tm.someone.chatroom.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * The input panel's emoji grid: every emoji of EmojiParser, then a delete key. A tap hands the
 * emoji's code, or "/DEL" for the delete key, to the item click listener.
 */
public class EmojiBoard extends GridView {

    public interface ItemClickListener {
        void onItemClick(String code);
    }

    private ItemClickListener itemClickListener;

    public EmojiBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(7);
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // One cell for each emoji plus one for the delete key, so 40 emoji give 41 cells:
                // positions 0-39 and 40.
                return EmojiParser.IMAGES.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused; the cast holds because this adapter only ever returns
                // ImageViews.
                ImageView image = convertView == null ? new ImageView(parent.getContext()) : (ImageView) convertView;
                // Each cell is 32 dp square, e.g. 96 px at density 3.0.
                int size = (int) (32 * parent.getResources().getDisplayMetrics().density);
                image.setLayoutParams(new AbsListView.LayoutParams(size, size));
                image.setImageResource(position < EmojiParser.IMAGES.size()
                        ? EmojiParser.IMAGES.get(position) : android.R.drawable.ic_input_delete);
                return image;
            }
        });
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, taps are ignored.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position < EmojiParser.IMAGES.size() ? EmojiParser.code(position) : "/DEL");
                }
            }
        });
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }
}

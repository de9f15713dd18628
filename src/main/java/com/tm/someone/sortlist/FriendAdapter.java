/*
 * Binds a list of FriendBean entries to rows of an alphabetical friend list, with a checkbox on
 * every row and a letter header on the first row of each letter group. getView finds a row's
 * section with getSectionForPosition and shows the header only when getPositionForSection of that
 * section is the row itself. Checkbox state is not kept here: it is read from and toggled in a
 * static checkedList on Change_Friend_Actiivty or Manage_Friend_Actiivty, whichever the context
 * is. The friend list is held by reference, so it must already be sorted by sort letter and be the
 * same size as the checkedList it pairs with, since both are indexed by the same position.
 */
package com.tm.someone.sortlist;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.activity.FriendBean;
import com.tm.someone.view.activity.msg.Change_Friend_Actiivty;
import com.tm.someone.view.activity.msg.Manage_Friend_Actiivty;

import java.util.List;

public class FriendAdapter extends BaseAdapter implements SectionIndexer {
    private Context context;
    List<FriendBean> friends;

    public FriendAdapter(Context context, List<FriendBean> persons) {
        super();
        this.context = context;
        this.friends = persons;
    }

    @Override
    public int getCount() {
        return friends.size();
    }

    @Override
    public Object getItem(int i) {
        return friends.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        final FriendBean friend = friends.get(position);
        final View view;
        // A new row is inflated and its child views are cached in a ViewHolder stored as the view
        // tag, and a recycled row reuses that holder, so findViewById runs only once per inflated
        // row.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_friend, parent, false);
            holder.nameTv = (TextView) view.findViewById(R.id.name_tv);
            holder.idTv = (TextView) view.findViewById(R.id.id_tv);
            holder.headImage = (ImageView) view.findViewById(R.id.head_image);
            holder.checkBox = (CheckBox) view.findViewById(R.id.friend_checkBox);

            holder.catalogTv = (TextView) view.findViewById(R.id.catalog);
            holder.sortLayout = (RelativeLayout) view.findViewById(R.id.sor_layout);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // With sort letters A, A, B, row 1 has section 65 ('A') and the first 'A' row is 0, so its
        // header is hidden. Row 2 has section 66 and is the first 'B' row, so its header is shown.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.catalogTv.setVisibility(View.VISIBLE);
            holder.catalogTv.setText(friend.getSortLetters());
            holder.sortLayout.setVisibility(View.VISIBLE);
        } else {
            holder.catalogTv.setVisibility(View.GONE);
            holder.sortLayout.setVisibility(View.VISIBLE);
        }

        holder.nameTv.setText(friends.get(position).getUsername());
        holder.idTv.setText(friends.get(position).getId());
        Glide.with(context).load(friends.get(position).getHeadurl())
                .into(holder.headImage);

        Log.v("this", friends.get(position).getUsername() + "===" + position);
        // The host is chosen by comparing class names of the context, and any context other than
        // Change_Friend_Actiivty falls through to Manage_Friend_Actiivty.checkedList.
        if (context.getClass().getName().equals(Change_Friend_Actiivty.class.getName())) {
            holder.checkBox.setChecked(Change_Friend_Actiivty.checkedList.get(position));
        } else {
            holder.checkBox.setChecked(Manage_Friend_Actiivty.checkedList.get(position));
        }

        // The listener is replaced on every bind so a recycled checkbox writes to the current
        // position. isPressed screens out the callback that setChecked above triggers during
        // binding, so only user taps change the stored list.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    if (context.getClass().getName().equals(Change_Friend_Actiivty.class.getName())) {
                        // The stored flag is inverted rather than set from isChecked, so the list
                        // and the checkbox stay in step only while every tap passes through here.
                        Change_Friend_Actiivty.checkedList.set(position, !Change_Friend_Actiivty.checkedList.get(position));
                    } else {
                        Manage_Friend_Actiivty.checkedList.set(position, !Manage_Friend_Actiivty.checkedList.get(position));
                    }
                }

            }
        });
        return view;
    }

    /**
     * Holds the row's child views so rebinding a recycled row skips the view lookups.
     */
    final static class ViewHolder {
        TextView nameTv;
        TextView idTv;
        ImageView headImage;
        CheckBox checkBox;
        TextView catalogTv;
        RelativeLayout sortLayout;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * The section index is the character code of the first sort letter, so "B" gives 66.
     * getSections returns null, so no section labels are offered.
     */
    @Override
    public int getSectionForPosition(int position) {
        return friends.get(position).getSortLetters().charAt(0);
    }

    /**
     * Scans from the top and returns the first row whose upper-cased first sort letter equals the
     * given code, or -1 when no row matches.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = friends.get(i).getSortLetters().toUpperCase();
            if (sortStr.charAt(0) == sectionIndex) {
                Log.v("this", "i==" + i);
                return i;
            }
        }
        return -1;
    }
}

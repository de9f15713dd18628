/*
 * Shows log entries, one row per LogBean.DataBean, each with its creation time and up to four text
 * parts cut from the entry's content. setData replaces the whole list and redraws every row. Each
 * holder binds its views through ButterKnife when it is created, and bind() fills them from the
 * adapter's list by position.
 */
package com.tm.someone.view.adapter.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tm.someone.R;
import com.tm.someone.bean.fragment.LogBean;

import java.util.ArrayList;
import java.util.List;

public class Frament_Log_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor creates this list and later code only empties and refills it, so it is never
     * null; getItemCount reads its size.
     */
    private List<LogBean.DataBean> items;

    /**
     * Copies the given entries into the adapter's own list rather than keeping the caller's list,
     * so later changes to the caller's list are not shown until setData runs again; a null
     * argument makes addAll throw.
     */
    public void setData(List<LogBean.DataBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public Frament_Log_Adapter() {
        items = new ArrayList<>();
    }

    @android.support.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@android.support.annotation.NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.frament_log_adapter, parent, false);
        return new Frament_Log_AdapterHolder(view);
    }

    /**
     * Every holder comes from onCreateViewHolder, which only builds Frament_Log_AdapterHolder, so
     * this cast holds.
     */
    @Override
    public void onBindViewHolder(@android.support.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        ((Frament_Log_AdapterHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class Frament_Log_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.manage_user_name_tv)
        TextView manageUserNameTv;
        @BindView(R.id.user_name_tv)
        TextView userNameTv;
        @BindView(R.id.kick_tv)
        TextView kickTv;
        @BindView(R.id.log_layout)
        LinearLayout logLayout;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.do_tv)
        TextView do_tv;

        public Frament_Log_AdapterHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; bind() relies on all six being set.
            ButterKnife.bind(this, itemView);
        }

        void bind(final int position) {
            timeTv.setText(items.get(position).getCreate_time());
            // The text before the first "<tag>" (index 0) is never shown. For example,
            // "x<tag>A<tag>removed<tag>B<tag>kick" gives manager "A", action "removed", user "B"
            // and kick text "kick". Each view is cleared first and then set when its part exists.
            String[] contents = items.get(position).getContent().split("<tag>");
            // Rows are reused, so without this clearing a recycled row whose new content has fewer
            // parts would keep parts from the entry it showed before.
            manageUserNameTv.setText("");
            do_tv.setText("");
            userNameTv.setText("");
            kickTv.setText("");
            // Each length check guards the index below it: an empty content splits into one
            // element, so all four views stay blank.
            if (contents.length >= 2) {
                manageUserNameTv.setText(contents[1] + "");
            }
            if (contents.length >= 3) {
                do_tv.setText(contents[2] + "");
            }
            if (contents.length >= 4) {
                userNameTv.setText(contents[3] + "");
            }
            if (contents.length >= 5) {
                kickTv.setText(contents[4] + "");
            }
        }
    }
}

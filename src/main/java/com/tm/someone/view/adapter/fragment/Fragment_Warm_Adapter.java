/*
 * Shows skill categories, each with a name and an icon. setItems replaces the list, and setType
 * stores a type string that is forwarded when a category is opened. A tap first requires login.
 * The "is_pay" preference then decides between two paths: opening Frist_Child_List_Activity with
 * the skill id and the type, or showing a WalkPopWindow whose option 2 opens Login_Pay_Activity.
 */
package com.tm.someone.view.adapter.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.home.CateBean;
import com.tm.someone.common.AppContext;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.home.Frist_Child_List_Activity;
import com.tm.someone.view.activity.login.Login_Activity;
import com.tm.someone.view.activity.login.Login_Pay_Activity;
import com.tm.someone.view.popwindows.WalkPopWindow;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Warm_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Defaults to "1" and is read when a row is tapped, not when it is bound, so a setType call
     * applies to later taps without any rebinding.
     */
    private String type = "1";
    private List<CateBean.DataBean> items = new ArrayList<>();

    public Fragment_Warm_Adapter() {
    }

    /**
     * Clears before copying, so an empty argument empties the list; all rows are rebound
     * afterwards.
     */
    public void setItems(List<CateBean.DataBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setType(String type) {
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragement_about_item, parent, false);
        return new Fragment_Warm_AdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        Fragment_Warm_AdapterHolder holder1 = (Fragment_Warm_AdapterHolder) holder;
        holder1.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class Fragment_Warm_AdapterHolder extends RecyclerView.ViewHolder {
        TextView skillTv;
        ImageView iconImage;

        public Fragment_Warm_AdapterHolder(View view) {
            super(view);
            skillTv = view.findViewById(R.id.about_play_tv);
            iconImage = view.findViewById(R.id.about_play_image);
        }

        void bind(final int position) {
            // Name and icon are both read from the item at this position; the click handler below
            // reads its skill id from the same index.
            skillTv.setText(items.get(position).getSkill_name());
            Glide.with(itemView.getContext()).load(items.get(position).getImg()).into(iconImage);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The if-else below is the whole body of this unbraced check, so a user who is
                    // not logged in gets neither the list screen nor the popup.
                    if (Login_Activity.requireLogin(itemView.getContext()))
                        // users who have not paid are offered the payment page instead
                        if (CommonUtils.getIntPref(AppContext.applicationContext, "is_pay", 0) != 0) {
                            // Any non-zero is_pay counts as paid, and a missing preference reads
                            // as 0; the skill id is sent as a string, e.g. 12 becomes "12".
                            itemView.getContext().startActivity(new Intent(itemView.getContext(), Frist_Child_List_Activity.class).putExtra("id", items.get(position).getSkill_id() + "").putExtra("type", type));
                        } else {
                            WalkPopWindow window = new WalkPopWindow(itemView.getContext(), itemView);
                            window.setListener(new WalkPopWindow.OnSelectListener() {
                                @Override
                                public void onSelect(int index) {
                                    // Only the option with index 2 leads anywhere; every other
                                    // selection does nothing in this listener.
                                    if (index == 2) {
                                        itemView.getContext().startActivity(new Intent(itemView.getContext(), Login_Pay_Activity.class));
                                    }
                                }
                            });
                        }
                }
            });
        }
    }
}

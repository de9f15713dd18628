/*
 * Shows category entries as image-and-name tiles and hands the tapped entry's skill id, name and
 * type to a listener. setItems copies the entries into the adapter's own list and redraws. The
 * listener must be set before a tile is tapped.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.home.CateBean;
import com.tm.someone.common.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class AllClassify_Child_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CateBean.DataBean> items = new ArrayList<>();
    OnClassifyClickListener listener;

    public void setListener(OnClassifyClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<CateBean.DataBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new AllClassify_Child_AdapterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_allclassify_child, viewGroup, false));
    }

    /**
     * The entry itself, not its index, is passed to bind, so the click handler keeps the entry
     * object it was bound with.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        ((AllClassify_Child_AdapterHolder) viewHolder).bind(items.get(i));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnClassifyClickListener {
        void onClassifySelected(String Id, String Name, int le);
    }

    public class AllClassify_Child_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.classify_child_image)
        RoundImageView classifyChildImage;
        @BindView(R.id.class_childe_name_tv)
        TextView classChildeNameTv;

        public AllClassify_Child_AdapterHolder(@NonNull View itemView) {
            super(itemView);

            // ButterKnife fills the two @BindView fields from itemView through the generated
            // binding class.
            ButterKnife.bind(this, itemView);
        }

        void bind(CateBean.DataBean item) {
            Glide.with(itemView.getContext()).load(item.getImg()).into(classifyChildImage);
            classChildeNameTv.setText(item.getSkill_name() + "");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Concatenating "" turns the id into a string. The name is passed as it is,
                    // and the type goes through as the int the listener expects.
                    listener.onClassifySelected(item.getSkill_id() + "", item.getSkill_name(), item.getType());
                }
            });
        }
    }
}

package com.tm.someone.bean.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The service forms of a skill (Server_CountBean.getForms()), one name per item, in the
 * horizontal style list of the skill detail screen.
 */
public class Server_Style_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Server_CountBean.FormsBean> forms = new ArrayList<>();

    /**
     * Replaces the shown forms; null shows none.
     */
    public void setForms(List<Server_CountBean.FormsBean> forms) {
        this.forms.clear();
        if (forms != null) {
            this.forms.addAll(forms);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView nameTv = new TextView(parent.getContext());
        int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
        nameTv.setPadding(pad, pad / 2, pad, pad / 2);
        return new RecyclerView.ViewHolder(nameTv) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(forms.get(position).getForm_name());
    }

    @Override
    public int getItemCount() {
        return forms.size();
    }
}

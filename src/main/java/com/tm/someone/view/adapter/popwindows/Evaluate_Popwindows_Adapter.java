/*
 * Shows evaluation tags as toggleable rows. The text comes from this adapter's copy of
 * WaitBean.TagsBean items, while each row's checked state is read from and written to the static
 * EvaluatePopwindow.tagList. A tap flips that shared flag and then passes the position to the
 * TagClickListener. The adapter does not refresh itself after the flip, so a row's background
 * changes only when that row is bound again.
 */
package com.tm.someone.view.adapter.popwindows;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tm.someone.R;
import com.tm.someone.bean.activity.WaitBean;
import com.tm.someone.view.popwindows.EvaluatePopwindow;

import java.util.ArrayList;
import java.util.List;

public class Evaluate_Popwindows_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * The row count comes from this list, but bind indexes EvaluatePopwindow.tagList with the same
    * position. That list therefore needs at least as many entries, in the same order.
    */
   private List<WaitBean.TagsBean> tags = new ArrayList<>();
   TagClickListener listener;
    public void setListener(TagClickListener listener) {
        this.listener = listener;
    }
    private int selectedPos=0;
   public void setSelectedPos(int pos){
       this.selectedPos = pos;
       notifyDataSetChanged();
   }

    public void setTags(List<WaitBean.TagsBean> tags) {
        this.tags.clear();
        this.tags.addAll(tags);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return  new   Evaluate_Popwindows_AdapterHolder( LayoutInflater.from(parent.getContext()).inflate(R.layout.evaluate_popwindows_adapter,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
          ((  Evaluate_Popwindows_AdapterHolder)holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public interface TagClickListener{
       void onTagClicked(int position);
    }
   public class  Evaluate_Popwindows_AdapterHolder extends  RecyclerView.ViewHolder {
       @BindView(R.id.eva_pop_adapter_tv)
       TextView evaPopAdapterTv;

       public  Evaluate_Popwindows_AdapterHolder(View view){
           super(view);
        ButterKnife.bind(this,view);

       }
       /**
        * Checked rows get the serach_sex_icon background and unchecked rows get refund_icon. Both
        * branches set a background, so a recycled row never keeps its previous one.
        */
       void bind(int position){
           // checked state lives in the popup's shared tag list
           if(EvaluatePopwindow.tagList.get(position).isChencked()){
               evaPopAdapterTv.setBackground(itemView.getResources().getDrawable(R.mipmap.serach_sex_icon));
           }else{
               evaPopAdapterTv.setBackground(itemView.getResources().getDrawable(R.mipmap.refund_icon));
           }
           evaPopAdapterTv.setText(tags.get(position).getTag_name());
           itemView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   // The shared flag is flipped before the callback, so the listener already sees
                   // the new state.
                   EvaluatePopwindow.tagList.get(position).setChencked(!EvaluatePopwindow.tagList.get(position).isChencked());
                   listener.onTagClicked(position);
               }
           });
       }
   }
}

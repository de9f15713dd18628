/*
 * Lists four fixed cancellation reasons in a RecyclerView. The row count is hard-coded to 4, and
 * the holder picks each row's text by position in a switch, so the count and the switch cases must
 * change together. There is no click handling or listener here.
 */
package com.tm.someone.view.adapter.popwindows;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tm.someone.R;

public class Cancel_Reason_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cancel_reason,parent,false);
        return new Cancel_Reason_AdapterHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
          ((Cancel_Reason_AdapterHolder)holder).bind(position);
    }

    @Override
    public int getItemCount() {
        // Must match the cases in Cancel_Reason_AdapterHolder.bind. A position without a case
        // keeps whatever text the row view already had.
        return 4;
    }

    public class  Cancel_Reason_AdapterHolder extends  RecyclerView.ViewHolder {
        TextView reasonTv;
        public  Cancel_Reason_AdapterHolder(View view){
              super(view);
              // The reason text uses the change_tv id, the same id that
              // Change_List_PopwindowsAdapter looks up in its own layout.
              reasonTv = view.findViewById(R.id.change_tv);
        }
        void bind(int position){
             switch (position){
                 case 0:
                     reasonTv.setText("邀请内容填写错误");
                     break;
                 case 1:
                     reasonTv.setText("邀请时间选择错误");
                     break;
                 case 2:
                     reasonTv.setText("邀请内容与实际不符");
                     break;
                 case 3:
                     reasonTv.setText("其他原因");
                     break;
             }
        }
    }
}

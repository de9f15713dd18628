/*
 * Shows one checkbox row for each entry of a caller-supplied list of booleans, labelled with the
 * 1-based row number followed by a suffix. setCheckedStates copies the list and refreshes every
 * row, and bind puts each stored value into its checkbox. A user tap reports the row index to a
 * ChangeItemListener but does not change the stored list, so a rebind restores the stored value
 * unless the caller passes an updated list.
 */
package com.tm.someone.view.adapter.popwindows;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tm.someone.R;

import java.util.ArrayList;
import java.util.List;

public class  Change_List_PopwindowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter-owned copy whose size is the row count, so an empty list shows no rows.
     */
    private List<Boolean> checkedStates = new ArrayList<>();
    ChangeItemListener listener;
    /**
     * Appended after the count on every row. Changing it through setSuffix does not refresh rows
     * that are already shown.
     */
    private String suffix="";
    public void setCheckedStates(List<Boolean> checkedStates) {
        this.checkedStates.clear();
        this.checkedStates.addAll(checkedStates);
        notifyDataSetChanged();
    }
    public void setListener(ChangeItemListener listener) {
        this.listener = listener;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new   Change_List_PopwindowsAdapterHolder( LayoutInflater.from(parent.getContext()).inflate(R.layout.change_list_popwindowsadapter,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((  Change_List_PopwindowsAdapterHolder)holder).bind(position);

    }

    @Override
    public int getItemCount() {
        return checkedStates.size();
    }



    public interface ChangeItemListener{
        void onItemChanged(int position);
    }
    public class  Change_List_PopwindowsAdapterHolder extends  RecyclerView.ViewHolder {
        private  TextView countTv ;
        private CheckBox checkBox;
        public  Change_List_PopwindowsAdapterHolder(View view){
            super(view);
            countTv = view.findViewById(R.id.change_tv);
            checkBox = view.findViewById(R.id.time_check);
        }
        void bind(int position){
              // Shows the 1-based count, "次", two spaces and the suffix. For example, position 2
              // with suffix "abc" gives "3次  abc".
              countTv.setText((position+1)+"次  "+suffix);
              // The listener from the previous bind is still attached at this point, so this call
              // can fire it with the old position.
              checkBox.setChecked(checkedStates.get(position));
              checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                  @Override
                  public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                      // only react to user taps, not to programmatic setChecked during binding
                      if(compoundButton.isPressed()){
                          listener.onItemChanged(position);
                      }
                  }
              });
        }
    }
}

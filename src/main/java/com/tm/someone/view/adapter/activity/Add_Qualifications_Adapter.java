/*
 * Shows one of three skill lists (my, game or fun) as image-and-name tiles and reports the tapped
 * skill's id and name. The three setters fill separate lists, but only one list is shown at a
 * time. The first non-empty list, checked in the order my, game, fun, decides the item count and
 * which list both bind and the click handler read. Holders bind their views through ButterKnife,
 * and the listener has to be set before a tile is tapped.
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
import com.tm.someone.bean.usercenter.Qualification_Self_Bean;
import com.tm.someone.common.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class Add_Qualifications_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<Qualification_Self_Bean.MyBean> myItems = new ArrayList<>();
    private List<Qualification_Self_Bean.GameBean> gameItems = new ArrayList<>();
    private List<Qualification_Self_Bean.FunBean> funItems = new ArrayList<>();

    /**
     * Each setter clears only its own list. To switch the display from the my list to the game
     * list, myItems has to be set to an empty list as well.
     */
    public void setMyItems(List<Qualification_Self_Bean.MyBean> myItems) {
        this.myItems.clear();
        this.myItems.addAll(myItems);
        notifyDataSetChanged();
    }

    public void setGameItems(List<Qualification_Self_Bean.GameBean> gameItems) {
        this.gameItems.clear();
        this.gameItems.addAll(gameItems);
        notifyDataSetChanged();
    }

    public void setFunItems(List<Qualification_Self_Bean.FunBean> funItems) {
        this.funItems.clear();
        this.funItems.addAll(funItems);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new Add_Qualifications_AdapterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_allclassify_child,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        ((Add_Qualifications_AdapterHolder) viewHolder).bind(i);
    }

    @Override
    public int getItemCount() {

        // The count comes from the first non-empty list. For example, if my is empty, game has 4
        // and fun has 7, the count is 4, and the fun items stay hidden while the game list has
        // entries.
        return myItems.size()>0 ? myItems.size():gameItems.size()>0?gameItems.size():funItems.size();

    }
    OnQualificationClickListener listener;

    public void setListener(OnQualificationClickListener listener) {
        this.listener = listener;
    }

    public interface OnQualificationClickListener{
        void onQualificationSelected(String Id, String Name,boolean is);
    }

    public class Add_Qualifications_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.classify_child_image)
        RoundImageView classifyChildImage;
        @BindView(R.id.class_childe_name_tv)
        TextView classChildeNameTv;
        public Add_Qualifications_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through the generated binding class, and
            // the fields stay null until this runs.
            ButterKnife.bind(this,itemView);
        }

        void bind(int position){

            // This check uses the same order as getItemCount, so position always indexes the list
            // that supplied the count.
            if (myItems.size()>0){
                Glide.with(itemView.getContext()).load(myItems.get(position).getImg()).into(classifyChildImage);
                classChildeNameTv.setText(myItems.get(position).getSkill_name()+"");
            }else if (gameItems.size()>0){
                Glide.with(itemView.getContext()).load(gameItems.get(position).getImg()).into(classifyChildImage);
                classChildeNameTv.setText(gameItems.get(position).getSkill_name()+"");
            }else {
                Glide.with(itemView.getContext()).load(funItems.get(position).getImg()).into(classifyChildImage);
                classChildeNameTv.setText(funItems.get(position).getSkill_name()+"");
            }


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myItems.size()>0){
                        // Concatenating "" converts the skill id to its string form for the
                        // listener.
                        String Id = myItems.get(position).getSkill_id()+"";
                        String Name = myItems.get(position).getSkill_name();
                        // The flag is false only for the my list and true for both game and fun,
                        // so the listener can tell my skills from the other two but cannot tell
                        // game from fun.
                        listener.onQualificationSelected(Id,Name,false);
                    }else if (gameItems.size()>0){
                        String Id = gameItems.get(position).getSkill_id()+"";
                        String Name = gameItems.get(position).getSkill_name();
                        listener.onQualificationSelected(Id,Name,true);
                    }else {
                        String Id = funItems.get(position).getSkill_id()+"";
                        String Name = funItems.get(position).getSkill_name();
                        listener.onQualificationSelected(Id,Name,true);
                    }
                }
            });
        }
    }
}

/*
 * Feeds a RecyclerView with one row per SquareBean.DataBean, showing avatar, nickname, signature
 * or skill text, badges, and either a city line or a price. setData swaps in the list and an
 * optional city name, and the holder's bind reads both whenever a row is shown, so the city
 * decides which variant every row uses. Tapping the voice label passes the position to the
 * listener set through setOnItemClickListener. Tapping the row goes through the login gate, then
 * clears the autoRefreshEnabled flag of Fragment_Frist_Child and opens a detail screen.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.home.SquareBean;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.home.Server_Detail_Activity;
import com.tm.someone.view.activity.home.UserInfoActivity;
import com.tm.someone.view.activity.login.Login_Activity;
import com.tm.someone.view.fragment.main.fristchild.Fragment_Frist_Child;

import java.util.List;

public class Fragment_Frist_Child_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied, so changes the caller makes show up after the next notify. It
     * must be non-null once the list is laid out, because getItemCount calls size on it.
     */
    private List<SquareBean.DataBean> dataList;
    /**
     * Receives voice-label taps; it may stay null, in which case those taps do nothing.
     */
    OnItemClickListener itemClickListener;
    /**
     * When non-blank, rows show this city and a mode label instead of a price. The constructor
     * does not set it, so it is null until setData runs.
     */
    private String cityName;


    /**
     * Replaces the list and the city together and redraws every row, because bind reads both
     * fields each time a row is shown.
     */
    public void setData(List<SquareBean.DataBean> list ,String cityName){
        this.dataList = list;
        this.cityName = cityName;
        notifyDataSetChanged();
    }

    public Fragment_Frist_Child_Adapter(List<SquareBean.DataBean> dataList){
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row view is inflated without attaching it to the parent, because RecyclerView
        // attaches rows itself.
        return new Fragment_Frist_Child_AdapterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_frist_child_adapter,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((Fragment_Frist_Child_AdapterHolder)viewHolder).bind(i);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public  class  Fragment_Frist_Child_AdapterHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.first_child_iv)
        ImageView firstChildIv;
        @BindView(R.id.child_signature_tv)
        TextView childSignatureTv;
        @BindView(R.id.child_time_tv)
        TextView childTimeTv;
        @BindView(R.id.first_title_name_tv)
        TextView firstTitleNameTv;
        @BindView(R.id.child_te_tv)
        TextView child_te_tv;
        @BindView(R.id.hy_iv)
        ImageView hy_iv;
        @BindView(R.id.real_iv)
        ImageView real_iv;
        @BindView(R.id.price_tv)
        TextView price_tv;
        @BindView(R.id.yuyin_tv)
        TextView yuyin_tv;
        @BindView(R.id.city_tv)
        TextView city_tv;

        public Fragment_Frist_Child_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * The click listeners below capture position, so a tap uses the index the row had when it
         * was last bound.
         */
        void bind(final int position){
            Glide.with(itemView.getContext()).load(dataList.get(position).getHeader_img()).into(firstChildIv);
            firstTitleNameTv.setText(dataList.get(position).getNick_name()+"");
            // A blank skill name shows the user's sign; otherwise the explain text is shown.
            // Concatenating with an empty string turns a null value into the text "null" instead
            // of throwing.
            if(CommonUtils.isBlankString(dataList.get(position).getSkill_name())){
                childSignatureTv.setText(dataList.get(position).getSign()+"");
            }else{
                childSignatureTv.setText(dataList.get(position).getExplain()+"");
            }

            // Only is_real equal to 2 shows the real-name badge; every other value hides it.
            if(dataList.get(position).getIs_real() == 2){
                real_iv.setVisibility(View.VISIBLE);
            }else{
                real_iv.setVisibility(View.GONE);
            }

            // is_member 0 hides the badge, and 1 and 2 show it with different icons. Any other
            // value leaves hy_iv as the recycled row last left it.
            if(dataList.get(position).getIs_member() == 0){
                hy_iv.setVisibility(View.GONE);
            }else if(dataList.get(position).getIs_member() == 1){
                hy_iv.setVisibility(View.VISIBLE);
                hy_iv.setImageResource(R.mipmap.vip_top_icon);
            }else if(dataList.get(position).getIs_member() == 2){
                hy_iv.setVisibility(View.VISIBLE);
                hy_iv.setImageResource(R.mipmap.nianfei);
            }

            if(CommonUtils.isBlankString(dataList.get(position).getVoice())){
                yuyin_tv.setVisibility(View.GONE);
            }else{
                yuyin_tv.setVisibility(View.VISIBLE);
            }

            // A non-blank status is shown as-is; a blank one hides the time view.
            if(CommonUtils.isBlankString(dataList.get(position).getStatus())){
                childTimeTv.setVisibility(View.GONE);
            }else {
                childTimeTv.setVisibility(View.VISIBLE);
                childTimeTv.setText(dataList.get(position).getStatus()+"");
            }



            // With a city set, a row with an apply_id shows the city, the skill name and a mode
            // label chosen by skill_type (1 gives one label, anything else the other). A row
            // without an apply_id hides the skill and price views but still shows the city.
            if(!CommonUtils.isBlankString(cityName)){
                city_tv.setVisibility(View.VISIBLE);
                price_tv.setVisibility(View.VISIBLE);
                city_tv.setText(cityName);
                if(dataList.get(position).getApply_id() != 0){
                    child_te_tv.setVisibility(View.VISIBLE);
                    child_te_tv.setText(dataList.get(position).getSkill_name());
                    if(dataList.get(position).getSkill_type() == 1){
                        price_tv.setText("(找人连麦)");
                    }else{
                        price_tv.setText("(找人约会)");
                    }

                }else{
                    child_te_tv.setVisibility(View.GONE);
                    price_tv.setVisibility(View.GONE);
                }
            }else {
                // Without a city, a row with an apply_id shows mini_price followed by a unit
                // suffix in price_tv; a row without one hides all three views.
                if(dataList.get(position).getApply_id() != 0) {
                    city_tv.setVisibility(View.GONE);
                    price_tv.setText(dataList.get(position).getMini_price()+"钻");
                    child_te_tv.setVisibility(View.VISIBLE);
                    child_te_tv.setText(dataList.get(position).getSkill_name());
                    price_tv.setVisibility(View.VISIBLE);
                }else{
                    child_te_tv.setVisibility(View.GONE);
                    price_tv.setVisibility(View.GONE);
                    city_tv.setVisibility(View.GONE);
                }

            }
            // A new listener is set on every bind, replacing the one from the item this recycled
            // row showed before.
            yuyin_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                    {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            // Navigation happens only when requireLogin returns true. A non-zero apply_id
            // opens the service detail screen; otherwise the user profile opens.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(Login_Activity.requireLogin(itemView.getContext())) {
                        // The flag is cleared before either screen starts.
                        Fragment_Frist_Child.autoRefreshEnabled = false;
                        if(dataList.get(position).getApply_id() != 0){
                            Fragment_Frist_Child.autoRefreshEnabled = false;
                            // The id is passed as a String extra; for example, apply_id 15 becomes
                            // "15".
                            itemView.getContext().startActivity(new Intent(itemView.getContext(), Server_Detail_Activity.class).putExtra("apply_id","" + dataList.get(position).getApply_id()));
                        }else{
                            Fragment_Frist_Child.autoRefreshEnabled = false;
                            itemView.getContext().startActivity(new Intent(itemView.getContext(), UserInfoActivity.class).putExtra("user_id","" + dataList.get(position).getUser_id()));
                        }
                    }
                }
            });

        }
    }
    /**
     * 设置item点击监听器
     * @param listener 监听器
     */
    public void setOnItemClickListener(OnItemClickListener listener)
    {
        // Replaces any earlier listener; passing null turns voice taps off.
        this.itemClickListener = listener;
    }
    /**
     * Item点击监听类
     */
    public interface OnItemClickListener
    {
        /**
         * Called with the adapter position that was bound when the voice label was tapped.
         */
        void onItemClick(int position);
    }

}

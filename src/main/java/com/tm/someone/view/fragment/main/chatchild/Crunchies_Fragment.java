/*
 * Shows a room ranking fetched from the GIVINGLIST endpoint, with a day/week/month tab selector, a
 * RecyclerView listing every entry and three fixed header slots for the first three entries.
 * newInstance stores the "from" and "room_id" arguments, which initAllMembersView and loadData
 * read back later. initAllMembersView builds the adapter, wires the refresh layout and triggers
 * autoRefresh, whose listener resets mPage to 1 and calls loadData with the shared type field. Tab
 * clicks change type and refresh again. Each successful response replaces or extends items, hands
 * it to the adapter, then rewrites the header slots, whose avatar clicks open UserInfoActivity for
 * the matching entry.
 */
package com.tm.someone.view.fragment.main.chatchild;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tm.someone.R;
import com.tm.someone.bean.CrunBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.base.BaseFragment;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.home.UserInfoActivity;
import com.tm.someone.view.adapter.activity.Crunchies_Adapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Crunchies_Fragment extends BaseFragment {

    /**
     * Host activity captured in onAttach and used as the Context for intents, the layout manager
     * and every Glide call, so it is null until the fragment is attached.
     */
    Activity mAct;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other Context throws
        // ClassCastException here.
        this.mAct = (Activity) context;
    }


    @BindView(R.id.data_tv)
    TextView dataTv;
    @BindView(R.id.week_tv)
    TextView weekTv;
    @BindView(R.id.all_tv)
    TextView allTv;
    @BindView(R.id.crun_rv)
    RecyclerView crunRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    /**
     * Page number sent with each request; only onRefresh assigns it, always to 1, and a value of 1
     * makes onSuccess replace items instead of appending to them.
     */
    private int mPage = 1;


    /**
     * Both values are read back through getArguments(); "from" picks the adapter mode, the extra
     * request field and the score label prefix, and must not be null because loadData and
     * onSuccess call equals on it.
     */
    public static Crunchies_Fragment newInstance(String fromType,String room_id) {
        Crunchies_Fragment fragment = new Crunchies_Fragment();
        Bundle args = new Bundle();
        args.putString("from", fromType);
        args.putString("room_id", room_id);
        fragment.setArguments(args);
        return fragment;
    }

    Crunchies_Adapter adapter;

    /**
     * The three tab views highlight themselves, clear the other two backgrounds, store the period
     * in type and start a refresh; the three header images open the profile of entries 0, 1 and 2.
     */
    @OnClick(value = {R.id.data_tv, R.id.week_tv, R.id.all_tv
            , R.id.crun_head_1_iv, R.id.crun_head_2_iv, R.id.crun_head_3_iv
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.data_tv:
                dataTv.setBackgroundResource(R.drawable.boder_all_circular_crun_18);
                weekTv.setBackground(null);
                allTv.setBackground(null);
                // This string goes out as the "type" request parameter; the all_tv tab sends
                // "month", not a separate all-time value.
                type = "day";
                // autoRefresh runs the onRefresh listener set in initAllMembersView, which resets
                // mPage and reloads with the newly stored type.
                refreshFind.autoRefresh();

                break;
            case R.id.week_tv:
                weekTv.setBackgroundResource(R.drawable.boder_all_circular_crun_18);
                dataTv.setBackground(null);
                allTv.setBackground(null);
                type = "week";
                refreshFind.autoRefresh();
                break;
            case R.id.all_tv:

                allTv.setBackgroundResource(R.drawable.boder_all_circular_crun_18);
                dataTv.setBackground(null);
                weekTv.setBackground(null);
                type = "month";
                refreshFind.autoRefresh();
                break;

            case R.id.crun_head_1_iv:
                // Each header click is guarded by the list size, so with two entries a tap on the
                // third avatar does nothing and an empty list ignores all three; the id is turned
                // into a String by concatenation.
                if (items.size() > 0)
                    startActivity(new Intent(mAct, UserInfoActivity.class).putExtra("user_id", items.get(0).getUser_id() + ""));


                break;   case R.id.crun_head_2_iv:
                if (items.size() > 1)
                    startActivity(new Intent(mAct, UserInfoActivity.class).putExtra("user_id", items.get(1).getUser_id() + ""));
                break;   case R.id.crun_head_3_iv:
                if (items.size() > 2)
                    startActivity(new Intent(mAct, UserInfoActivity.class).putExtra("user_id", items.get(2).getUser_id() + ""));

                break;
        }
    }

    /**
     * Copied from each successful response's isHasNext flag.
     */
    private boolean hasNext;
    /**
     * Current ranking period shared by the tab clicks and the refresh listener; the default "day"
     * is what the first automatic refresh requests.
     */
    String type = "day";
    /**
     * Entries backing both the adapter and the header slots; index 0 to 2 feed the three headers,
     * and on page 1 this field is replaced by the response's own list object.
     */
    private List<CrunBean.DataBean> items = new ArrayList();

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // The adapter must exist before autoRefresh below, because onSuccess calls
        // adapter.setData.
        adapter = new Crunchies_Adapter(getArguments().getString("from"));
        crunRv.setLayoutManager(new LinearLayoutManager(mAct));
        crunRv.setAdapter(adapter);

        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mPage = 1;

                loadData(type);
                // loadData only enqueues the asynchronous request, so this ends the refresh
                // indicator before the response arrives.
                refreshFind.finishRefresh();
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshFind.finishLoadMore();
            }
        });
        refreshFind.setEnableLoadMore(false);

        // Starts the first load as soon as the views are set up, using the default type.
        refreshFind.autoRefresh();
    }

    /**
     * Last parsed response, overwritten on each success.
     */
    BaseBean<CrunBean> result;

    /**
     * Sends room_id, field=get only when "from" equals "魅力榜", type unless it is blank, and the
     * page number; onSuccess then updates items, the adapter and the header slots.
     */
    private void loadData(String type) {
        HttpParams params = new HttpParams();
        params.put("room_id", getArguments().getString("room_id"));
        if (getArguments().getString("from").equals("魅力榜")) {
            params.put("field", "get");
        }

        if (!CommonUtils.isBlankString(type))
            params.put("type", type);
        params.put("page", mPage);
        OkGo.<String>post(URLs.GIVINGLIST).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);

                    }

                    @Override
                    public void onSuccess(Response<String> response) {

                        // An anonymous TypeToken subclass keeps the generic BaseBean<CrunBean>
                        // type that Gson needs to build the nested data objects.
                        Type userInfoType = new TypeToken<BaseBean<CrunBean>>() {
                        }.getType();

                        result = GsonHelper.gson.fromJson(response.body(), userInfoType);
                        // A null or unsuccessful response leaves items, the list and the headers
                        // exactly as they were.
                        if (result == null || !result.isSuccess()) {
                            return;
                        }
                        hasNext = result.getData().isHasNext();

                        // With mPage 1 the list becomes the response's list, e.g. 10 entries
                        // replacing 25 old ones; any other page would append them.
                        if (mPage == 1) {
                            items.clear();
                            items = result.getData().getData();
                        } else {
                            items.addAll(result.getData().getData());

                        }
                        adapter.setData(items);
                        // Views are already unbound
                        if (m_mun_tv1 == null)
                            return;
                        // Clear the top three header slots before filling them
                        m_mun_tv1.setText("");
                        name_tv1.setText("");
                        level_tv1.setText("");
                        // Visibility is restored because a previous response may have set this
                        // label to GONE.
                        level_tv1.setVisibility(View.VISIBLE);
                        sex_iv1.setImageDrawable(null);
                        Glide.with(mAct).load("").into(crun_head_1_iv);

                        m_mun_tv.setText("");
                        name_tv.setText("");
                        level_tv.setText("");
                        level_tv.setVisibility(View.VISIBLE);
                        sex_iv.setImageDrawable(null);
                        Glide.with(mAct).load("").into(crun_head_2_iv);

                        m_mun_tv2.setText("");
                        name_tv2.setText("");
                        level_tv2.setText("");
                        level_tv2.setVisibility(View.VISIBLE);
                        sex_iv2.setImageDrawable(null);
                        Glide.with(mAct).load("").into(crun_head_3_iv);
                        // Slot one is filled from items[0]: the score text is prefixed by "魅力值 "
                        // for the "魅力榜" source and "钻石 " otherwise, sex 1 selects ic_sex_box and
                        // any other value ic_sex_girl, and noble_id 1 to 5 each map to a fixed
                        // title.
                        if (items.size() > 0) {

                            if (getArguments().getString("from").equals("魅力榜")) {
                                m_mun_tv1.setText("魅力值 " + items.get(0).getTotal());

                            } else {
                                m_mun_tv1.setText("钻石 " + items.get(0).getTotal());
                            }
                            name_tv1.setText(items.get(0).getUserInfo().getNick_name());
                            Glide.with(mAct).load(items.get(0).getUserInfo().getHeader_img()).into(crun_head_1_iv);


                            if (items.get(0).getUserInfo().getSex() == 1)
                                sex_iv1.setImageResource(R.mipmap.ic_sex_box);
                            else {
                                sex_iv1.setImageResource(R.mipmap.ic_sex_girl);
                            }
                            if (items.get(0).getNoble_id() == 1)
                                level_tv1.setText("藩王");
                            else if (items.get(0).getNoble_id() == 2)
                                level_tv1.setText("郡王");
                            else if (items.get(0).getNoble_id() == 3)
                                level_tv1.setText("亲王");
                            else if (items.get(0).getNoble_id() == 4)
                                level_tv1.setText("皇帝");
                            else if (items.get(0).getNoble_id() == 5)
                                level_tv1.setText("上神");
                            else {
                                // Without a noble_id from 1 to 5 the level string is shown; e.g.
                                // noble_id 0 with a blank level hides the label.
                                if (!CommonUtils.isBlankString(items.get(0).getLevel()))
                                    level_tv1.setText(items.get(0).getLevel() + "");
                                else {
                                    level_tv1.setVisibility(View.GONE);
                                }
                            }

                        }
                        // Slot two uses the unsuffixed views and the same rules as slot one; fewer
                        // than two entries leave it as cleared above.
                        if (items.size() > 1) {
                            if (items.get(1).getUserInfo().getSex() == 1)
                                sex_iv.setImageResource(R.mipmap.ic_sex_box);
                            else {
                                sex_iv.setImageResource(R.mipmap.ic_sex_girl);
                            }
                            if (getArguments().getString("from").equals("魅力榜")) {
                                m_mun_tv.setText("魅力值 " + items.get(1).getTotal());

                            } else {
                                m_mun_tv.setText("钻石 " + items.get(1).getTotal());
                            }

                            name_tv.setText(items.get(1).getUserInfo().getNick_name());
                            Glide.with(mAct).load(items.get(1).getUserInfo().getHeader_img()).into(crun_head_2_iv);
                            if (items.get(1).getNoble_id() == 1)
                                level_tv.setText("藩王");
                            else if (items.get(1).getNoble_id() == 2)
                                level_tv.setText("郡王");
                            else if (items.get(1).getNoble_id() == 3)
                                level_tv.setText("亲王");
                            else if (items.get(1).getNoble_id() == 4)
                                level_tv.setText("皇帝");
                            else if (items.get(1).getNoble_id() == 5)
                                level_tv.setText("上神");
                            else {
                                if (!CommonUtils.isBlankString(items.get(1).getLevel()))
                                    level_tv.setText(items.get(1).getLevel() + "");
                                else {
                                    level_tv.setVisibility(View.GONE);
                                }
                            }
                        }
                        // Slot three uses the views ending in 2; with fewer than three entries its
                        // cleared state from above remains.
                        if (items.size() > 2) {

                            Glide.with(mAct).load(items.get(2).getUserInfo().getHeader_img()).into(crun_head_3_iv);
                            if (items.get(2).getUserInfo().getSex() == 1)
                                sex_iv2.setImageResource(R.mipmap.ic_sex_box);
                            else {
                                sex_iv2.setImageResource(R.mipmap.ic_sex_girl);
                            }
                            if (items.get(2).getNoble_id() == 1)
                                level_tv2.setText("藩王");
                            else if (items.get(2).getNoble_id() == 2)
                                level_tv2.setText("郡王");
                            else if (items.get(2).getNoble_id() == 3)
                                level_tv2.setText("亲王");
                            else if (items.get(2).getNoble_id() == 4)
                                level_tv2.setText("皇帝");
                            else if (items.get(2).getNoble_id() == 5)
                                level_tv2.setText("上神");
                            else {
                                if (!CommonUtils.isBlankString(items.get(2).getLevel()))
                                    level_tv2.setText(items.get(2).getLevel() + "");
                                else {
                                    level_tv2.setVisibility(View.GONE);
                                }
                            }


                            name_tv2.setText(items.get(2).getUserInfo().getNick_name());
                            if (getArguments().getString("from").equals("魅力榜")) {
                                m_mun_tv2.setText("魅力值 " + items.get(2).getTotal());

                            } else {
                                m_mun_tv2.setText("钻石 " + items.get(2).getTotal());

                            }
                        }

                    }

                    // Only the base handling runs, so a failed request keeps the previous items,
                    // list and headers.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                    }

                });
    }


    /**
     * Header views: slot one uses suffix 1, slot two no suffix and slot three suffix 2; unbind
     * sets them to null, which onSuccess checks through m_mun_tv1 before touching them.
     */
    @BindView(R.id.crun_head_1_iv)
    ImageView crun_head_1_iv;
    @BindView(R.id.level_tv1)
    TextView level_tv1;
    @BindView(R.id.name_tv1)
    TextView name_tv1;
    @BindView(R.id.m_mun_tv1)
    TextView m_mun_tv1;
    @BindView(R.id.crun_head_2_iv)
    ImageView crun_head_2_iv;
    @BindView(R.id.sex_iv)
    ImageView sex_iv;
    @BindView(R.id.level_tv)
    TextView level_tv;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.m_mun_tv)
    TextView m_mun_tv;

    @BindView(R.id.crun_head_3_iv)
    ImageView crun_head_3_iv;

    @BindView(R.id.sex_iv2)
    ImageView sex_iv2;

    @BindView(R.id.level_tv2)
    TextView level_tv2;
    @BindView(R.id.name_tv2)
    TextView name_tv2;
    @BindView(R.id.m_mun_tv2)
    TextView m_mun_tv2;
    @BindView(R.id.sex_iv1)
    ImageView sex_iv1;

    @Override
    public int getContentViewId() {
        return R.layout.crunchies_fragment;
    }
}

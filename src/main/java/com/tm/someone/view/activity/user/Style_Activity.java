/*
 * Lets the user choose which forms of a skill to offer and, for each chosen form, the starting
 * gift. It then returns that choice to the calling screen. initData reads the SkillBean from the
 * "bean" extra, hands its forms to the list adapter, and resets two static lists whose entry i
 * belongs to form i. Confirming turns the checked forms into a JSON array string under the "forms"
 * extra with result code 126. The back icon closes without setting a result.
 */
package com.tm.someone.view.activity.user;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tm.someone.R;
import com.tm.someone.bean.usercenter.Add_Detail_Bean;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.view.adapter.popwindows.Qualification_Style_Child_Adapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Style_Activity extends BaseActivity {
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;


    @BindView(R.id.qualification_style_rv)
    RecyclerView qualificationStyleRv;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;

    private String placeholder="";
    private Add_Detail_Bean.SkillBean skillBean;
    Qualification_Style_Child_Adapter qualificationAdapter;

    /**
     * These lists are static, so they outlive the activity and can be read or written from other
     * classes. Entry i holds whether form i is checked, and initData resizes them to the current
     * form count.
     */
    public static List<Boolean> checkedForms = new ArrayList<>();
    /**
     * Holds the gift index chosen for each form; -1 means no gift has been chosen yet.
     */
    public static List<Integer> selectedGiftIndexes = new ArrayList<>();

    @Override
    public int addContentView() {
        return R.layout.style_activity;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("形式");

        // skillBean is assigned only when the extra is present, and the loop below reads its
        // forms.
        if (getIntent().hasExtra("bean")) {
            skillBean = (Add_Detail_Bean.SkillBean) getIntent().getSerializableExtra("bean");
        }
        qualificationStyleRv.setLayoutManager(new LinearLayoutManager(this));
        qualificationAdapter = new Qualification_Style_Child_Adapter();
        qualificationStyleRv.setAdapter(qualificationAdapter);

        // Clearing before refilling makes sure a form count left over from an earlier opening
        // cannot shift or outlast the current indexes.
        checkedForms.clear();
        selectedGiftIndexes.clear();
        for (int i = 0; i < skillBean.getForms().size(); i++) {
            checkedForms.add(false); // Initialize checkedForms based on forms size
            selectedGiftIndexes.add(-1);
        }
        // The forms are handed over only after both lists have one entry per form, so any index
        // into them already exists.
        qualificationAdapter.setForms(skillBean.getForms());


    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.confirm_tv})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.activity_title_include_left_iv) {
            finish();
        } else if (id == R.id.confirm_tv) {
            // Each checked form adds one object to this array; unchecked forms are left out
            // entirely.
            JSONArray selectedNames = new JSONArray();
            for (int i = 0; i < skillBean.getForms().size(); i++) {
                if (checkedForms.get(i)) {
                    // If any checked form has no gift chosen, a toast names it and the method
                    // returns, so no result is set and the screen stays open.
                    if (selectedGiftIndexes.get(i) == -1) {
                        Toast.makeText(this, "请选择" + skillBean.getForms().get(i).getForm_name() + "最低赠送礼物", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        String id1 = skillBean.getForms().get(i).getForm_id()+"";

                        String gift_ids="";
//                        给第i个形式绑定礼物：从所选下标开始的礼物都加入
                        for (int j = 0; j < skillBean.getForms().get(i).getGifts().size(); j++) {
                            if (j>=selectedGiftIndexes.get(i)){
                                gift_ids+=skillBean.getForms().get(i).getGifts().get(j).getGift_id()+",";//加逗号方便切割
                            }
                        }
                        JSONObject object=new JSONObject();
                        try {
                            object.put("form_id",id1);
                            gift_ids.substring(0,gift_ids.length()-1);//最后一个逗号去掉
                            // Drops the trailing comma, so the example gives
                            // {"form_id":"5","gift_id":"12,13"}, with form_id stored as a string
                            // because of the + "" above.
                            object.put("gift_id",gift_ids.substring(0,gift_ids.length()-1));

                            selectedNames.put(object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Return the selected forms as a JSON string
            Intent resultIntent = new Intent();
            resultIntent.putExtra("forms", selectedNames.toString());
            // The caller must match result code 126 and read the "forms" extra to get the JSON
            // array string.
            setResult(126 , resultIntent);
            finish();
        }
    }
}

/*
 * Shows a list of grade strings taken from a serialized skill in the launching intent and hands
 * the tapped one back to the caller. initData sets the title, reads the optional "bean" extra,
 * gives the skill's grade list to an adapter on the RecyclerView and registers a row-click
 * listener. A tap puts the chosen string under "string" in a result intent with result code 125
 * and closes the screen. The left title icon closes without setting a result.
 */
package com.tm.someone.view.popwindows;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tm.someone.R;
import com.tm.someone.bean.usercenter.Add_Detail_Bean;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.view.adapter.activity.Add_Detail_Grade_Adapter;

public class Add_Detail_Grade_Activity extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.grade_rv)
    RecyclerView gradeRv;

    Add_Detail_Grade_Adapter gradeAdapter;
    Add_Detail_Bean.SkillBean skill;

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("等级");
        // The extra is optional; without it skill stays null, the adapter is never given grades
        // and the list shows nothing.
        if (getIntent().hasExtra("bean")) {
            skill = (Add_Detail_Bean.SkillBean) getIntent().getSerializableExtra("bean");
        }
        gradeRv.setLayoutManager(new LinearLayoutManager(this));
        gradeAdapter = new Add_Detail_Grade_Adapter();
        gradeRv.setAdapter(gradeAdapter);
        if (skill != null) {
            gradeAdapter.setGrades(skill.getGrade());
        }
        gradeAdapter.setListener(new Add_Detail_Grade_Adapter.OnGradeClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // position indexes the same list passed to the adapter in setGrades, so the
                // returned string is the row text the user tapped.
                intent.putExtra("string",skill.getGrade().get(position));
                // The caller sees result code 125 with the "string" extra in its activity result.
                setResult(125,intent);
                finish();
            }
        });
    }

    @Override
    public int addContentView() {
        return R.layout.activity_add_detail_grade;
    }

    /**
     * Leaving through the back icon sets no result, so the caller gets the default cancelled
     * result.
     */
    @OnClick({R.id.activity_title_include_left_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
        }
    }
}

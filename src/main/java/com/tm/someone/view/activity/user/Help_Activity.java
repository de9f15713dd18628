/*
 * Builds a static help screen with a title, a vertical list and a two-column grid of help topics.
 * initData sets up both RecyclerViews with new adapters. It then assembles twelve HeleBean entries
 * in code, each with a title, a short summary and an icon resource, and gives them to the bottom
 * grid's adapter in the order they were added. Only the title bar's back icon handles clicks, and
 * it closes the activity.
 */
package com.tm.someone.view.activity.user;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tm.someone.R;
import com.tm.someone.bean.activity.HeleBean;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.view.adapter.activity.Help_Adapter;
import com.tm.someone.view.adapter.activity.Help_Bottom_Adapter;

import java.util.ArrayList;
import java.util.List;

public class Help_Activity extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.help_recycle)
    RecyclerView helpRecycle;
    Help_Adapter helpAdapter;
    @BindView(R.id.u_share_iv)
    ImageView uShareIv;
    @BindView(R.id.u_share_layout)
    RelativeLayout uShareLayout;
    @BindView(R.id.help_bottom_rv)
    RecyclerView helpBottomRv;
    Help_Bottom_Adapter helpBottomAdapter;
    /**
     * Created anew in each initData call; the order of the add calls below is the order the grid
     * shows the topics.
     */
    private List<HeleBean> helpItems;

    @Override
    public int addContentView() {
        return R.layout.activity_help;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("帮助");

        // The top list has one item per row. The bottom grid has two columns, so its twelve topics
        // fill six rows.
        helpRecycle.setLayoutManager(new LinearLayoutManager(this));
        helpBottomRv.setLayoutManager(new GridLayoutManager(this,2));
        helpAdapter = new Help_Adapter();
        helpRecycle.setAdapter(helpAdapter);
        helpBottomAdapter = new Help_Bottom_Adapter();
        helpBottomRv.setAdapter(helpBottomAdapter);

       helpItems = new ArrayList<>();
        // Each topic needs only these three setters before it is added: a display title, a
        // one-line summary and a mipmap icon id.
        HeleBean heleBean = new HeleBean();
        heleBean.setTitle("认证用户");
        heleBean.setContent("只能介绍 审核标准");
        heleBean.setImage(R.mipmap.icon_rzyh);

        HeleBean beleBean = new HeleBean();
        beleBean.setTitle("邀约问题");
        beleBean.setContent("邀约攻略 退款申诉");
        beleBean.setImage(R.mipmap.icon_yywt);

        HeleBean celeBean = new HeleBean();
        celeBean.setTitle("接单攻略");
        celeBean.setContent("快速赚取第一桶金");
        celeBean.setImage(R.mipmap.icon_jdgl);

        HeleBean deleBean = new HeleBean();
        deleBean.setTitle("收入提现");
        deleBean.setContent("收入结算 提现规则");
        deleBean.setImage(R.mipmap.icon_srtx);

        HeleBean eleBean = new HeleBean();
        eleBean.setTitle("价格体系");
        eleBean.setContent("充值未到账、未扣款");
        eleBean.setImage(R.mipmap.icon_jgtx);

        HeleBean feleBean = new HeleBean();
        feleBean.setTitle("权益保护");
        feleBean.setContent("防骚扰、防投诉退单");
        feleBean.setImage(R.mipmap.icon_qybh);

        HeleBean geleBean = new HeleBean();
        geleBean.setTitle("账号充值");
        geleBean.setContent("充值未到账、未扣款");
        geleBean.setImage(R.mipmap.icon_zhcz);

        HeleBean heleBean1 = new HeleBean();
        heleBean1.setTitle("信息发布规范");
        heleBean1.setContent("星河应用信息发布规范");
        heleBean1.setImage(R.mipmap.icon_xxfb);

        HeleBean ileBean = new HeleBean();
        ileBean.setTitle("用户行为规范");
        ileBean.setContent("行为规范 处罚方式");
        ileBean.setImage(R.mipmap.icon_yhxwgf);

        HeleBean jeleBean = new HeleBean();
        jeleBean.setTitle("聊天室管理规范");
        jeleBean.setContent("聊天室管理规范");
        jeleBean.setImage(R.mipmap.icon_ltsgl);
        HeleBean xytx_bean = new HeleBean();
        xytx_bean.setTitle("信用体系");
        xytx_bean.setContent("信用体系");
        xytx_bean.setImage(R.mipmap.icon_xytx);

        HeleBean jzjs_bean = new HeleBean();
        jzjs_bean.setTitle("家族介绍");
        jzjs_bean.setContent("家族介绍");
        jzjs_bean.setImage(R.mipmap.icon_jzjs);

        // The topics are added in the same order they are declared; with two columns, heleBean and
        // beleBean form the first row, and moving an add call moves that tile.
        helpItems.add(heleBean);
        helpItems.add(beleBean);
        helpItems.add(celeBean);
        helpItems.add(deleBean);
        helpItems.add(eleBean);
        helpItems.add(feleBean);
        helpItems.add(geleBean);
        helpItems.add(heleBean1);
        helpItems.add(ileBean);
        helpItems.add(jeleBean);
        helpItems.add(xytx_bean);
        helpItems.add(jzjs_bean);
        // The grid receives the list only after all twelve items are in it, so the adapter gets
        // the full set in a single call.
        helpBottomAdapter.setHelpList(helpItems);
    }

    /**
     * Only the back icon is registered; view.getId() selects finish() for it.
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

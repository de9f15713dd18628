/*
 * Builds a dispatch-order form. On start it posts to the skill endpoint, takes the first returned
 * game skill and fetches that skill's detail. A detail response with code 1 fills the style text,
 * two grids and the static gradeList and tagList selection lists. The user then picks a skill or
 * style on screens that return results, a time from a popup and a sex filter. submit() joins the
 * checked grades and tags into comma-separated strings, and postOrder() sends them with the
 * remark, count, room id and time, closing the screen on success. cateDetail, skillId, formId,
 * orderTime and num are shared state: network callbacks, result handling and the popup listener
 * write them, and submit reads them.
 */
package com.tm.someone.view.activity.home;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.tm.someone.R;
import com.tm.someone.bean.activity.LightingLableBean;
import com.tm.someone.bean.home.CateDetailBean;
import com.tm.someone.bean.home.ClassStatic_bean;
import com.tm.someone.bean.usercenter.Qualification_Self_Bean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.DateUtil;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.utils.ImmerseUtils;
import com.tm.someone.view.activity.user.Add_Qualifications_Activity;
import com.tm.someone.view.adapter.activity.SendLightningLableAdapter;
import com.tm.someone.view.adapter.activity.Send_Order_Adapter;
import com.tm.someone.view.popwindows.TimeChangePopup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * SendOrder_Activity_ViewBinding fills every BindView field below and sets each one back to null
 * in its unbind().
 */
public class SendOrder_Activity extends BaseActivity {
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.class_tv)
    TextView classTv;
    @BindView(R.id.server_layout)
    RelativeLayout serverLayout;
    @BindView(R.id.style_tv)
    TextView style_tv;
    @BindView(R.id.style_layout)
    RelativeLayout styleLayout;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.time_layout)
    RelativeLayout timeLayout;
    @BindView(R.id.all_sex_tv)
    TextView all_sex_tv;
    @BindView(R.id.man_tv)
    TextView man_tv;
    @BindView(R.id.woman_tv)
    TextView woman_tv;
    @BindView(R.id.class_name_tv)
    TextView class_name_tv;
    @BindView(R.id.lightining_rv)
    RecyclerView lightining_rv;
    @BindView(R.id.lightining_lable_rv)
    RecyclerView lightining_lable_rv;
    @BindView(R.id.call_tv)
    TextView callTv;
    @BindView(R.id.evalute_edt)
    EditText evalute_edt;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.send_layout)
    LinearLayout send_layout;

    /**
     * Static, so it outlives this screen and other classes can reach it. Each successful detail
     * response rebuilds it, and submit() sends only the entries whose check flag is set. This
     * class itself only ever creates unchecked entries.
     */
    public static List<ClassStatic_bean> gradeList = new ArrayList<>();
    /**
     * Rebuilt alongside gradeList from the detail response's tags, with the same unchecked start
     * and the same use in submit().
     */
    public static List<LightingLableBean> tagList = new ArrayList<>();
    /**
     * 2是女
     */
    private String sex = "0";
    /**
     * 房间id
     */
    private String roomId;
    /**
     * Set only by the time popup's listener, together with timeTv. submit() stops while it is
     * blank, and postOrder appends ":00" to it before converting it.
     */
    private String orderTime;
    /**
     * Count reported by the time popup's listener; it stays "1" if the listener never fires.
     */
    private String num = "1";
    /**
     * Taken from the first form of a detail response, or from the style screen's result, and sent
     * as form_id.
     */
    private String formId;
    /**
     * 技能id
     */
    private String skillId;

    /**
     * Grade grid adapter; a tap only moves its selected position.
     */
    Send_Order_Adapter orderAdapter;

    @Override
    public int addContentView() {
        return R.layout.activity_sendorder;
    }

    @Override
    public void initData() {
        ImmerseUtils.setImmerseLayout(this, send_layout);
        darkImmerseFontColor();
        // getStringExtra gives null when the extra is absent, and this value is sent unchanged as
        // room_id.
        roomId = getIntent().getStringExtra("room_id");
        activityTitleIncludeCenterTv.setText("派单");
        // Both grids use three columns.
        lightining_rv.setLayoutManager(new GridLayoutManager(this, 3));
        lightining_lable_rv.setLayoutManager(new GridLayoutManager(this, 3));
        orderAdapter = new Send_Order_Adapter();
        // Selection here stays inside the adapter and does not touch gradeList, which submit()
        // reads.
        orderAdapter.setListener(position -> {
            orderAdapter.setSelectedPosition(position);
        });
        labelAdapter = new SendLightningLableAdapter();
        labelAdapter.setListener(position -> {
            labelAdapter.setSelectedPosition(position);
        });
        // Both adapters are created before this call because the detail callback it triggers
        // attaches them to the grids.
        loadSkill();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by resultCode, not requestCode, so the child screens have to finish
        // with these codes. 1112 pairs with the style screen and 11112 with the skill screen,
        // matching the ids they were started with.
        if (resultCode == 1112) {
            if (data.hasExtra("FormBean")) {
                CateDetailBean.FormBean bean = (CateDetailBean.FormBean) data.getSerializableExtra("FormBean");
                formId = bean.getForm_id() + "";
                style_tv.setText(bean.getForm_name() + "");
            }
        } else if (resultCode == 11112) {
            // Concatenating "" turns a missing "id" extra into the text "null". The new id then
            // refetches detail, which replaces the style, lists and grids.
            skillId = data.getStringExtra("id") + "";
            loadCateDetail(skillId);
            classTv.setText(data.getStringExtra("name") + "");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These eight ids are the ones the binding class wires to this method.
     */
    @OnClick({R.id.activity_title_include_left_iv, R.id.server_layout, R.id.style_layout, R.id.time_layout, R.id.all_sex_tv, R.id.man_tv, R.id.woman_tv, R.id.call_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.server_layout:
                // 11112 is passed both as the "id" extra and as the request code.
                startActivityForResult(new Intent(this, Add_Qualifications_Activity.class)
                        .putExtra("id", 11112), 11112);
                break;
            case R.id.style_layout:
                // Tapping before any detail response with code 1 does nothing.
                if (cateDetail != null) {
                    startActivityForResult(new Intent(this, Offer_Style_Activity.class)
                            .putExtra("bean", cateDetail.getData())
                            .putExtra("id", 1112), 1112);
                }
                break;
            case R.id.time_layout:
                // A new popup is made on each tap and shown before the cateDetail check. Without
                // detail it appears with no title and no listener set here, so nothing it reports
                // is stored.
                TimeChangePopup timeChangePopup = new TimeChangePopup(this, null);
                showPopupAt(timeChangePopup, titleLayout, 0, 0);
                if (cateDetail != null) {
                    timeChangePopup.setTitle(cateDetail.getData().getSpec());
                    // eatFood is ignored. t becomes both the shown text and orderTime, and num
                    // replaces the count.
                    timeChangePopup.setListener((t, eatFood, num) -> {
                        timeTv.setText(t);
                        this.num = num;
                        orderTime = t;
                    });
                }
                break;
            case R.id.all_sex_tv:
                // Each sex button stores its code, highlights itself and resets the other two to
                // the plain background; man_tv stores "1".
                sex = "0";
                all_sex_tv.setBackground(getDrawable(R.mipmap.serach_sex_icon));
                man_tv.setBackground(getDrawable(R.mipmap.refund_icon));
                woman_tv.setBackground(getDrawable(R.mipmap.refund_icon));
                break;
            case R.id.man_tv:
                sex = "1";
                all_sex_tv.setBackground(getDrawable(R.mipmap.refund_icon));
                man_tv.setBackground(getDrawable(R.mipmap.serach_sex_icon));
                woman_tv.setBackground(getDrawable(R.mipmap.refund_icon));
                break;
            case R.id.woman_tv:
                sex = "2";
                woman_tv.setBackground(getDrawable(R.mipmap.serach_sex_icon));
                man_tv.setBackground(getDrawable(R.mipmap.refund_icon));
                all_sex_tv.setBackground(getDrawable(R.mipmap.refund_icon));
                break;
            case R.id.call_tv:
                submit();
                break;
        }
    }

    /**
     * Drops the popup below the anchor view, with offsets passed through unchanged (0, 0 here).
     * Example for the height on Android 7.0+: a display 1920 px high with the anchor's visible
     * bottom at 200 gives a popup height of 1720. Older versions keep the popup's own height.
     */
    public static void showPopupAt(android.widget.PopupWindow popup,
                                   View relative, int hOff, int vOff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 7.0及以上将弹窗高度限制为锚点视图下方的剩余屏幕高度
            Rect r = new Rect();
            relative.getGlobalVisibleRect(r);
            popup.setHeight(relative.getResources().getDisplayMetrics().heightPixels
                    - r.bottom);
            popup.showAsDropDown(relative, hOff, vOff);
        } else {
            popup.showAsDropDown(relative, hOff, vOff);
        }
    }

    /**
     * Null until the first detail response with code 1. The style and time actions check it.
     */
    BaseBean<CateDetailBean> cateDetail;

    /**
     * 拉取技能详情
     */
    private void loadCateDetail(String id) {
        // The request's "id" is the skill id.
        HttpParams params = new HttpParams();
        params.put("id", id);
        // onStart shows a loading dialog, and both onSuccess and onError close it.
        OkGo.<String>post(URLs.CATE_DETAIL)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(SendOrder_Activity.this);
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        // The full generic type is needed because Gson can't see CateDetailBean
                        // through erasure, and data would not be parsed into it.
                        Type type = new TypeToken<BaseBean<CateDetailBean>>() {
                        }.getType();
                        BaseBean<CateDetailBean> result = GsonHelper.gson.fromJson(response.body(), type);
                        // Any code other than 1 leaves the screen and the loaded detail unchanged
                        // and shows nothing.
                        if (result.getCode() == 1) {
                            cateDetail = result;
                            // The form, grade and grid updates happen only when at least one form
                            // exists. With zero forms the message is toasted and the grids keep
                            // their old content, although cateDetail has already been replaced.
                            if (cateDetail.getData().getForm().size() > 0) {
                                style_tv.setText(cateDetail.getData().getForm().get(0).getForm_name() + "");
                                formId = cateDetail.getData().getForm().get(0).getForm_id() + "";
                                // Cleared first so a second skill's grades don't append to the
                                // first. position records the index, e.g. the third grade gets 2.
                                gradeList.clear();
                                for (int i = 0; i < cateDetail.getData().getGrade().size(); i++) {
                                    ClassStatic_bean bean = new ClassStatic_bean();
                                    bean.setGrade(cateDetail.getData().getGrade().get(i));
                                    bean.setCheck(false);
                                    bean.setPosition(i);
                                    gradeList.add(bean);
                                }
                                // Same rebuild for tags, keeping both tag and tag_name.
                                tagList.clear();
                                for (int i = 0; i < cateDetail.getData().getTags().size(); i++) {
                                    LightingLableBean bean = new LightingLableBean();
                                    bean.setCheck(false);
                                    bean.setTag(cateDetail.getData().getTags().get(i).getTag());
                                    bean.setTag_name(cateDetail.getData().getTags().get(i).getTag_name());
                                    bean.setPosition(i);
                                    tagList.add(bean);
                                }
                                // The adapters get the response's own lists, not gradeList or
                                // tagList, and are reattached on every load.
                                labelAdapter.setTagList(cateDetail.getData().getTags());
                                lightining_lable_rv.setAdapter(labelAdapter);
                                orderAdapter.setItemList(cateDetail.getData().getGrade());
                                // class_name_tv is hidden when the skill has no grades.
                                if (cateDetail.getData().getGrade().size() <= 0) {
                                    class_name_tv.setVisibility(View.GONE);
                                }
                                lightining_rv.setAdapter(orderAdapter);
                            } else {
                                UIhelper.ToastMessage(cateDetail.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        // A failed request only closes the dialog; no message is shown and
                        // cateDetail is unchanged.
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * 下单
     */
    public void submit() {
        // Without a picked time, only a toast appears and nothing is sent.
        if (CommonUtils.isBlankString(orderTime)) {
            Toast.makeText(SendOrder_Activity.this, "请选择预约时间 ", Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: with grades "A" and "C" checked, the loop builds "A,C," and the trim gives
        // "A,C". With none checked, the string stays "" and postOrder leaves grade out.
        String grade = "";
        for (int i = 0; i < gradeList.size(); i++) {
            if (gradeList.get(i).isCheck()) {
                grade += gradeList.get(i).getGrade() + ",";
            }
        }
        if (grade.length() > 0)
            grade = grade.substring(0, grade.length() - 1);

        // Joins each checked tag's tag value, not tag_name, in the same way.
        String tag = "";
        for (int i = 0; i < tagList.size(); i++) {
            if (tagList.get(i).isCheck()) {
                tag += tagList.get(i).getTag() + ",";
            }
        }
        if (tag.length() > 0)
            tag = tag.substring(0, tag.length() - 1);
        // skillId and formId are still null if no response or result has set them.
        postOrder(grade, tag, skillId, formId);
    }

    /**
     * 下单
     *
     * @param grade   段位
     * @param tags    标签
     * @param skillId 技能id
     * @param formId  表单id
     */
    private void postOrder(String grade, String tags, String skillId, String formId) {
        HttpParams params = new HttpParams();
        // grade and tag are sent only when non-blank, but sex is always sent.
        if (!CommonUtils.isBlankString(grade))
            params.put("grade", grade);
        if (!CommonUtils.isBlankString(tags))
            params.put("tag", tags);//标签参数
        params.put("sex", sex);
        // The remark is required. Without it a toast appears and no request is made, even though
        // some params are already filled.
        if (!(CommonUtils.isBlankString(evalute_edt.getText().toString().trim()))) {
            params.put("remark", evalute_edt.getText().toString().trim());//评语
            params.put("num", num);
            params.put("room_id", roomId);
            params.put("type", "order");
            // ":00" is appended before DateUtil converts the time, and the result is divided by
            // 1000 as a long before sending.
            params.put("order_time", DateUtil.dateToTimeStamp(orderTime + ":00") / 1000L);
            params.put("skill_id", skillId);
            params.put("form_id", formId);
            OkGo.<String>post(URLs.FASTORDER)
                    .params(params)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                            super.onStart(request);
                            UIhelper.showLoadingDialog(SendOrder_Activity.this);
                        }

                        @Override
                        public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                            UIhelper.stopLoadingDialog();
                            // A raw BaseBean, since only the success flag and message are read.
                            Type type = new TypeToken<BaseBean>() {
                            }.getType();
                            BaseBean bean = GsonHelper.gson.fromJson(response.body(), type);
                            // Success closes the screen; otherwise the message is toasted and the
                            // form stays filled.
                            if (bean.isSuccess()) {
                                finish();
                            } else {
                                UIhelper.ToastMessage(bean.getMsg());
                            }
                        }

                        @Override
                        public void onError(com.lzy.okgo.model.Response<String> response) {
                            super.onError(response);
                            // Failure only closes the dialog.
                            UIhelper.stopLoadingDialog();
                        }
                    });
        } else {
            Toast.makeText(SendOrder_Activity.this, "请填写说明", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tag grid adapter, created in initData and filled by the detail callback.
     */
    SendLightningLableAdapter labelAdapter;

    /**
     * 拉取技能
     */
    private void loadSkill() {
        // The skill request sends no parameters.
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.SKILL)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(SendOrder_Activity.this);
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<Qualification_Self_Bean>>() {
                        }.getType();
                        BaseBean<Qualification_Self_Bean> bean = GsonHelper.gson.fromJson(response.body(), type);
                        // Judged by isSuccess(), while the detail response is judged by its code
                        // equalling 1.
                        if (bean.isSuccess()) {
                            // Only the first game is used. An empty list leaves skillId unset and
                            // fetches no detail, so the style action keeps doing nothing.
                            if (bean.getData().getGame().size() > 0) {
                                loadCateDetail(bean.getData().getGame().get(0).getSkill_id() + "");
                                skillId = bean.getData().getGame().get(0).getSkill_id() + "";
                                classTv.setText(bean.getData().getGame().get(0).getSkill_name() + "");
                            }
                        } else {
                            UIhelper.ToastMessage(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        // Failure only closes the dialog.
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}

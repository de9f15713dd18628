/*
 * Collects the parts of an invitation to another user and forwards them to PayOrderActivity. On
 * start it requests that user's skills, with their forms and gifts, and the account balance. The
 * user then picks a skill row through Category_Activity, a form through Offer_Style_Activity, a
 * gift from the horizontal gift list and a time from TimeChangePopup. The choices live in fields
 * that onActivityResult and the callbacks overwrite, and the submit click checks them in a fixed
 * order before it builds the order intent.
 */
package com.tm.someone.view.activity.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.someone.R;
import com.tm.someone.bean.home.OfferBean;
import com.tm.someone.bean.usercenter.BalanceBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.common.widget.RoundImageView;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.utils.ImmerseUtils;
import com.tm.someone.view.adapter.activity.Offer_Gtft_Adapter;
import com.tm.someone.view.popwindows.TimeChangePopup;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public class Offer_Activity extends BaseActivity {
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.offer_bc_iv)
    ImageView offerBcIv;
    @BindView(R.id.offer_image)
    RoundImageView offerImage;
    @BindView(R.id.offer_name_tv)
    TextView offerNameTv;
    @BindView(R.id.offer_rv)
    RecyclerView offerRv;
    @BindView(R.id.class_tv)
    TextView classTv;
    @BindView(R.id.edt_num_tv)
    TextView edtNumTv;
    @BindView(R.id.offer_layout)
    RelativeLayout offer_layout;
    @BindView(R.id.offer_edt)
    EditText offerEdt;
    @BindView(R.id.offer_tv)
    TextView offerTv;
    @BindView(R.id.class_layout)
    RelativeLayout classLayout;
    @BindView(R.id.style_layout)
    RelativeLayout styleLayout;
    @BindView(R.id.time_layout)
    RelativeLayout timeLayout;
    @BindView(R.id.style_tv)
    TextView styleTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    /**
     * Id of the invited user, read from the user_id extra. It is sent as id in loadOffer and later
     * passed on as to_user.
     */
    private String userId;
    /**
     * The whole server reply from loadOffer. It stays null until that reply arrives, so
     * class_layout does nothing before then.
     */
    BaseBean<OfferBean> offerBean;
    /**
     * skillId and formId are kept as strings built by concatenating with an empty string. A blank
     * value means nothing is chosen, and the submit check rejects it.
     */
    private String skillId;
    private String formId;
    /**
     * Account balance text from loadBalance, passed on unchanged as total.
     */
    private String total;
    Offer_Gtft_Adapter adapter;
    /**
     * The current skill row and its chosen form. When a row with forms is picked, both are set
     * together, and the submit step reads their names.
     */
    OfferBean.RowsBean selectedRow;
    OfferBean.RowsBean.FormsBean selectedForm;
    private String orderTime;

    /**
     * Quantity as text. It stays 1 until the time popup supplies time_num, and it is multiplied by
     * price on submit.
     */
    private  String num  = "1";
    private  String giftId;
    private String remark;

    /**
     * Unit price of the selected gift, set in the same adapter callback that sets giftId.
     */
    private Double price;


    @Override
    public int addContentView() {
        return R.layout.activity_offer;
    }

    @Override
    public void initData() {
        ImmerseUtils.setImmerseLayout(this, offer_layout);
        userId = getIntent().getStringExtra("user_id");
        // skill_id is optional. When it is present, loadOffer preselects the row whose skill id
        // matches it.
        if (getIntent().hasExtra("skill_id")) {
            skillId = getIntent().getStringExtra("skill_id");
        }
        activityTitleIncludeCenterTv.setText("呼叫大神");
        adapter = new Offer_Gtft_Adapter();
        // With setSelectable on, the gift list reports taps. The callback stores the gift and its
        // price and moves the highlight to the tapped position.
        adapter.setSelectable(true);
        offerRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        offerRv.setAdapter(adapter);
        adapter.setOnGiftSelectedListener(new Offer_Gtft_Adapter.OnGiftSelectedListener() {
            @Override
            public void onGiftSelected(String new_giftId, Double priceSelect, int posistion) {
                giftId = new_giftId;
                price = priceSelect;
                adapter.setSelectedPosition(posistion);
            }
        });
        // Both requests start here, and their replies can arrive in either order.
        loadOffer(userId);
        loadBalance();
        offerEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter tracks the text length against a limit of 30. Blank text shows 0/30,
                // and text over 30 only raises a toast while the counter keeps its last value:
                // typing a 31st character leaves 30/30 showing.
                if (CommonUtils.isBlankString(s.toString())) {
                    edtNumTv.setText("0/30");
                } else if (s.toString().length() > 30) {
                    Toast.makeText(Offer_Activity.this, "字数不能超过30", Toast.LENGTH_SHORT).show();

                } else {
                    edtNumTv.setText(s.toString().length() + "/30");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.class_layout, R.id.style_layout, R.id.time_layout, R.id.offer_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.class_layout:
                // Opening the category list needs the loaded data. The result comes back through
                // onActivityResult with result code 120.
                if (offerBean != null)
                    startActivityForResult(new Intent(this, Category_Activity.class).putExtra("rows", offerBean.getData()), 120);
                break;
            case R.id.style_layout:
                // A form can only be chosen within a selected row, so this case stops with a toast
                // until a row exists.
                if (selectedRow == null) {
                    Toast.makeText(this, "请先选择品类", Toast.LENGTH_SHORT).show();
                    return;
                }

                startActivityForResult(new Intent(this, Offer_Style_Activity.class).putExtra("rowsBean", selectedRow), 121);
                break;
            case R.id.time_layout:
                final TimeChangePopup timeChangePopup = new TimeChangePopup(this, offer_layout);
                // The popup title is the selected row's spec. Before any row is chosen it is the
                // first loaded row's spec, and with no loaded rows the title stays unset.
                if (selectedRow == null) {
                   if (offerBean != null && offerBean.getData() != null && offerBean.getData().getRows().size() > 0){
                       timeChangePopup.setTitle(offerBean.getData().getRows().get(0).getSpec());
                   }

                } else {
                    timeChangePopup.setTitle(selectedRow.getSpec());
                }
                timeChangePopup.setListener(new TimeChangePopup.OnTimeSelectedListener() {
                    @Override
                    public void onTimeSelected(String time_int, String time, String time_num) {
                        // orderTime is the value the submit check looks at, and time_num replaces
                        // the quantity used in the price.
                        orderTime = time_int;
                        timeTv.setText(time_int + "  " + time);
                        num = time_num;
                    }
                });
                break;
            case R.id.offer_tv:
                // The checks run in this order: skill, form, time, gift. The first missing one
                // shows a toast and returns without starting the order screen.
                Intent orderIntent = new Intent(this, PayOrderActivity.class);
                if (CommonUtils.isBlankString(skillId)) {
                    Toast.makeText(this, "请选择技能品类", Toast.LENGTH_SHORT).show();
                    return;
                }
                orderIntent.putExtra("skill_id", skillId);

                if (CommonUtils.isBlankString(formId)) {
                    Toast.makeText(this, "请选择邀约形式", Toast.LENGTH_SHORT).show();
                    return;
                }
                orderIntent.putExtra("form_id", formId);

                if (CommonUtils.isBlankString(orderTime)) {
                    Toast.makeText(this, "请选择预约时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                orderIntent.putExtra("order_time", orderTime);

                if (CommonUtils.isBlankString(giftId)) {
                    Toast.makeText(this, "请选择礼物", Toast.LENGTH_SHORT).show();
                    return;
                }

                //邀约需要传送的数据：
                orderIntent.putExtra("num", num); //购买数量
                orderIntent.putExtra("gift_id", giftId); //礼物ID
                orderIntent.putExtra("to_user", userId); //用户ID
                remark = offerEdt.getText().toString();
                orderIntent.putExtra("remark", "" + remark); //备注
                // The total is unit price times quantity, turned into text by string
                // concatenation: price 5.0 with num "3" gives "15.0".
                orderIntent.putExtra("price", "" + price * Integer.valueOf(num)); //礼物金额*数量
                // total is the balance text from loadBalance, passed on as it was received.
                orderIntent.putExtra("total", "" + total); //账户余额

                //跳转预约界面所需的显示数据：
                orderIntent.putExtra("string", selectedRow.getSkill_name() + "【" + selectedForm.getForm_name() + "】"); //技能名+形式
                // Along with the skill name and the form name in 【】 brackets, the invited user's
                // info object from loadOffer goes to the order screen for display.
                orderIntent.putExtra("userInfo", offerBean.getData().getUserInfo());
                startActivity(orderIntent);
                // After the order screen starts, the string event call_finish is posted on the
                // default EventBus for any subscriber to it.
                EventBus.getDefault().post("call_finish");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by resultCode, not requestCode, so the picker screens must finish
        // with 120 or 121 as their result code. Any other code changes nothing.
        if (resultCode == 120) {// 品类
            selectedRow = (OfferBean.RowsBean) data.getSerializableExtra("RowsBean");
            classTv.setText(selectedRow.getSkill_name());

            // A new category clears the gift choice, since the gifts shown belonged to a form of
            // the previous row.
            giftId = ""; //重置礼物ID
            skillId = "" + selectedRow.getSkill_id();

            // The first form becomes the default, and the gift list is reloaded from it. A
            // category with no forms clears the previous form values.
            if (selectedRow.getForms().size() > 0) {
                formId = "" + selectedRow.getForms().get(0).getForm_id();

                styleTv.setText(selectedRow.getForms().get(0).getForm_name());
                selectedForm = selectedRow.getForms().get(0);

                adapter.setGifts(selectedForm.getGifts());
                // setSelectedPosition(-1) clears the highlight, so no gift appears selected after
                // the list is replaced, matching the cleared giftId.
                adapter.setSelectedPosition(-1);
                styleTv.setText(selectedForm.getForm_name());
                formId = "" + selectedForm.getForm_id();
            } else {
                formId = "";
                selectedForm = null;
                styleTv.setText("");
            }
        } else if (resultCode == 121) { // 形式

            // A new form replaces the gift list and clears the gift choice. The category and
            // skillId stay as they were.
            selectedForm = (OfferBean.RowsBean.FormsBean) data.getSerializableExtra("FormBean");

            adapter.setGifts(selectedForm.getGifts());
            adapter.setSelectedPosition(-1);
            styleTv.setText(selectedForm.getForm_name());
            formId = "" + selectedForm.getForm_id();

            giftId = ""; //重置礼物ID
        }
    }

    private void loadBalance() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.BALANCE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The loading dialog shown in onStart is stopped both on success and on
                        // error.
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<BalanceBean>>() {
                        }.getType();
                        BaseBean<BalanceBean> temp = GsonHelper.gson.fromJson(response.body(),
                                type);
                        if (temp.isSuccess()) {
                            total = temp.getData().getTotal();
                        } else {
                            UIhelper.ToastMessage(temp.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Offer_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    private void loadOffer(String userId) {
        HttpParams params = new HttpParams();
        params.put("id", userId);
        OkGo.<String>post(URLs.SkiLL_INVITE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<OfferBean>>() {
                        }.getType();
                        // The reply is kept in the field rather than a local, because the click
                        // handlers read it later.
                        offerBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (offerBean.isSuccess()) {
                            // Glide cannot start a load for a destroyed activity, so the callback
                            // stops here if the screen closed while the request was pending.
                            if (isDestroyed()) return;
                            Glide.with(Offer_Activity.this)
                                    .load(offerBean.getData().getUserInfo().getHeader_img())
                                    .into(offerImage);

                            offerNameTv.setText(offerBean.getData().getUserInfo().getNick_name());
                            // 定位传入技能所在的行，默认第一行
                            int skillLine = 0;
                            // The loop searches the rows for the incoming skill id. The last match
                            // wins, and no match leaves row 0: skillId "7" with row ids 3, 7, 9
                            // gives skillLine 1.
                            if (!CommonUtils.isBlankString(skillId)) {
                                for (int i = 0; i < offerBean.getData().getRows().size(); i++) {
                                    if (skillId.equals("" + offerBean.getData().getRows().get(i).getSkill_id())) {
                                        skillLine = i;
                                    }
                                }
                            }
                            // With no rows, nothing is preselected. Otherwise skillId is
                            // overwritten by the chosen row's id, so an incoming id with no match
                            // is replaced by row 0's id.
                            if (offerBean.getData().getRows().size() > 0) {
                                classTv.setText(offerBean.getData().getRows().get(skillLine).getSkill_name());
                                skillId = "" + offerBean.getData().getRows().get(skillLine).getSkill_id();
                                selectedRow = offerBean.getData().getRows().get(skillLine);
                                // Only a row that has forms gets a default form and a gift list.
                                // Otherwise formId keeps its earlier value.
                                if (offerBean.getData().getRows().get(skillLine).getForms().size() > 0) {
                                    styleTv.setText(offerBean.getData().getRows().get(skillLine).getForms().get(0).getForm_name());

                                    formId = "" + offerBean.getData().getRows().get(skillLine).getForms().get(0).getForm_id();
                                    selectedForm = offerBean.getData().getRows().get(skillLine).getForms().get(0);

                                    adapter.setGifts(selectedForm.getGifts());
                                    // The gift highlight starts cleared, so a gift must still be
                                    // tapped before submit.
                                    adapter.setSelectedPosition(-1);
                                    styleTv.setText(selectedForm.getForm_name());
                                    formId = "" + selectedForm.getForm_id();
                                }
                            }

                        } else {
                            UIhelper.ToastMessage(offerBean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Offer_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

}

/*
 * Lets the user edit their profile (nickname, signature, tag, birthday, profession), replace their
 * avatar and manage a grid of gallery photos, all through OkGo POST requests. initData wires the
 * grid and date picker, then starts the profile, tag-list and membership requests at once; the
 * profile response fills the views and seeds the fields that saveUserInfo later compares against.
 * A photo pick goes camera or album, then onActivityResult, then getQiniuToken, then
 * uploadToQiniu; the headChanged flag decides whether the uploaded URL becomes the avatar or is
 * saved as a gallery image for imgId. imgList is kept so its last entry is a placeholder with
 * img_id -1, which the adapter draws as the add button.
 */
package com.tm.someone.view.activity.user;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.someone.R;
import com.tm.someone.bean.login.ImgsBean;
import com.tm.someone.bean.login.QNBean;
import com.tm.someone.bean.login.SettingUserInfo;
import com.tm.someone.bean.login.TagBean;
import com.tm.someone.bean.usercenter.VipBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.DateUtil;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.common.widget.RoundImageView;
import com.tm.someone.textpic.ImageUrlUtils;
import com.tm.someone.textpic.ImagePicker;
import com.tm.someone.textpic.Utils;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.utils.ImmerseUtils;
import com.tm.someone.utils.PhotoUtils;
import com.tm.someone.view.popwindows.LabelPopup;
import com.tm.someone.view.popwindows.PhotoChoicePopWindow;
import com.tm.someone.view.popwindows.PhotoPopup;
import com.tm.someone.view.popwindows.SharePopupWindow2;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改个人详细资料
 */

public class Change_User_Info_Activity extends BaseActivity {
	@BindView(R.id.label)
	TextView label;
	@BindView(R.id.affirm_tv)
	TextView affirmTv;
	@BindView(R.id.u_head_image)
	RoundImageView uHeadImage;
	@BindView(R.id.name_tv)
	TextView nameTv;
	@BindView(R.id.birthday_tv)
	TextView birthday_tv;
	/**
	 * Editable signature; its text is read only when the confirm button is pressed.
	 */
	@BindView(R.id.sign_tv)
	EditText signTv;
	@BindView(R.id.profession_tv)
	TextView profession_tv;
	@BindView(R.id.sex_tv)
	TextView sex_tv;
	@BindView(R.id.activity_title_include_center_tv)
	TextView activityTitleIncludeCenterTv;
	@BindView(R.id.activity_title_include_left_iv)
	ImageView activityTitleIncludeLeftIv;
	@BindView(R.id.activity_title_include_right_tv)
	TextView activityTitleIncludeRightTv;
	/**
	 * Root layout; it is the anchor for every popup and the target of the immersive status-bar
	 * padding.
	 */
	@BindView(R.id.change_user_info_layout)
	RelativeLayout change_user_info_layout;
	/**
	 * Shows imgList through GridImageAdapter; tapping an item opens the add, replace or delete
	 * chooser.
	 */
	@BindView(R.id.noScrollgridview)
	GridView noScrollgridview;
	@BindView(R.id.profession_layout)
	RelativeLayout professionLayout;
	@BindView(R.id.birthday_layout)
	RelativeLayout birthdayLayout;
	@BindView(R.id.sex_layout)
	RelativeLayout sexLayout;//性别
	@BindView(R.id.label_layout)
	RelativeLayout labelLayout;
	/**
	 * Built once in initTimePicker and shown from the birthday row.
	 */
	TimePickerView timePicker;
	//提交数据
	private String nickName;
	/**
	 * Set only after a successful avatar upload, so while it is null saveUserInfo leaves the
	 * avatar unchanged.
	 */
	private String headerImg;
	GridImageAdapter imgAdapter;
	/**
	 * Null until loadVipInfo succeeds; while null, the grid's add slot has no count limit.
	 */
	BaseBean<VipBean> vipInfo;
	/**
	 * Null until the tag list loads; until then the tag row does nothing when clicked.
	 */
	TagBean tagInfo;
	private String birthday;
	private String tag;
	private String sign;
	/**
	 * Maps each grid position to the view first inflated for it; getView reuses these instead of
	 * convertView.
	 */
	private HashMap<Integer, View> viewCache = new HashMap<>();//用来缓存子view
	/**
	 * Id of the grid item that the pending upload or delete targets, as a string; "-1" means the
	 * add slot, and it is reset to "" after a save or delete succeeds.
	 */
	private String imgId = "";
	private String job = "";
	/**
	 * True while the pending photo pick is for the avatar. The avatar chooser sets it; the grid
	 * chooser and a finished avatar upload clear it.
	 */
	private boolean headChanged = false;
	/**
	 * Loaded profile; saveUserInfo does nothing while it or its data is null.
	 */
	BaseBean<SettingUserInfo> userInfo;

	@Override
	public int addContentView() {
		return R.layout.activity_change_user_info;
	}

	/**
	 * Base URL returned with the upload token; the uploaded key is appended to it to form the
	 * picture URL.
	 */
	String qnUrl = "";
	private Uri photoUri;
	/**
	 * Camera output target; replaced by a timestamped file before each capture and read back for
	 * request code 5.
	 */
	private File photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
	private List<ImgsBean> imgList = new ArrayList<>();
	private List<ImgsBean> tempImgList = new ArrayList<>();
	/**
	 * Current avatar URL, passed to PhotoPopup for preview.
	 */
	private String headImgUrl = "";
	/**
	 * Set from the profile's img_max plus one.
	 */
	private int maxImgs = 1;

	@Override
	public void initData() {
		darkImmerseFontColor();
		// Pads the root layout for the immersive status bar, whose font was just switched to dark.
		ImmerseUtils.setImmerseLayout(this, change_user_info_layout);
		activityTitleIncludeCenterTv.setText("编辑个人资料");
		imgAdapter = new GridImageAdapter(Change_User_Info_Activity.this);
		noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		noScrollgridview.setAdapter(imgAdapter);
		// Seeds the add-button placeholder so the grid has a tappable slot before the profile
		// arrives.
		ImgsBean bean = new ImgsBean();
		bean.setImg("");
		bean.setImg_id(-1);
		imgList.add(bean);
		imgAdapter.refresh();
		noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
				final PhotoChoicePopWindow choicePopup = new PhotoChoicePopWindow(Change_User_Info_Activity.this, noScrollgridview, Change_User_Info_Activity.this);
				// Only the add slot is checked against the membership limit; an existing photo
				// instead gets the delete option.
				if(imgList.get(position).getImg_id()==-1) {
					if (vipInfo != null) {
						String now = "yyyy-MM-dd HH:mm:ss";
						SimpleDateFormat time;
						time = new SimpleDateFormat(now);
						// Formats now and parses it back through DateUtil to milliseconds;
						// dividing by 1000 compares it with member_time in seconds.
						String nowStr = time.format(new Date());
						// The add slot's position equals the number of photos already shown.
						// Yearly members are refused past 16, members whose member_time is still
						// ahead past 12, others past 9. For example, a non-member with 10 photos
						// taps position 10, and since 10 > 9 the toast shows and the chooser
						// closes.
						if (vipInfo.getData().getUserInfo().getIs_year() == 1) {
							if (position > 16) {
								Toast.makeText(Change_User_Info_Activity.this, "年费会员只能上传16张", Toast.LENGTH_SHORT)
										.show();
								choicePopup.dismiss();
								return;
							}
						} else if (DateUtil.dateToTimeStamp(nowStr) / 1000 < vipInfo.getData().getUserInfo()
								.getMember_time()) {
							if (position > 12) {
								Toast.makeText(Change_User_Info_Activity.this, "普通会员只能上传12张", Toast.LENGTH_SHORT)
										.show();
								choicePopup.dismiss();
								return;
							}
						} else if (position > 9) {
							Toast.makeText(Change_User_Info_Activity.this, "普通用户只能上传9张，开通会员能上传更多哦！",
									Toast.LENGTH_SHORT).show();
							choicePopup.dismiss();
							return;
						}
					}
					choicePopup.setDeleteVisible(false);
				}else{
					choicePopup.setDeleteVisible(true);
				}
				choicePopup.setSelectListener(new PhotoChoicePopWindow.SelectListener() {
					@Override
					public void onSelect(int type) {
						// Captures the tapped item's id before the picker launches so the later
						// upload result knows which slot to save into.
						imgId = "" + imgList.get(position).getImg_id();
						// Routes the upload result to saveImg rather than to the avatar.
						headChanged = false;
						if (type == 1) {
							// A new timestamped file per capture keeps earlier shots from being
							// overwritten. The FileProvider URI replaces the file URI because the
							// camera app must receive a content URI, and the authority has to
							// match a provider declared in the manifest.
							photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "photo.jpg");
							photoUri = Uri.fromFile(photoFile);
							photoUri = FileProvider.getUriForFile(Change_User_Info_Activity.this, "com.tm.someone.FileProvider", photoFile);
							// Request code 5 is handled in onActivityResult only when the result
							// is RESULT_OK.
							PhotoUtils.takePhoto(Change_User_Info_Activity.this, photoUri, 5);
						} else if (type == 2) {
							PhotoUtils.openAlbum(Change_User_Info_Activity.this, 2);
						} else if (type == 3) {
							// Type 3 is only reachable on existing photos, where the delete option
							// was made visible.
							deleteImg(imgId);
						}
					}
				});
			}
		});
		ImagePicker.setMaxCount(1);
		initTimePicker();
		// These three requests run concurrently and may finish in any order; the profile and tag
		// requests share the single loading dialog.
		loadUserInfo();

		loadTagList();
		loadVipInfo();
		// Posting defers the notice popup until the root view is attached and laid out, so the
		// popup has a window to show in.
		change_user_info_layout.post(new Runnable() {
			@Override
			public void run() {
				final SharePopupWindow2 lastFriendPop = new SharePopupWindow2(Change_User_Info_Activity.this,
						change_user_info_layout, "任何头像、形象照、昵称、签名的修改，我们都会进行审核，一旦发现有违反某人用户协议的操作，我们将删除您发布的数据，情节严重的将会对您的进行封号处理！");
				lastFriendPop.setShareListener(new SharePopupWindow2.ShareListener() {
					@Override
					public void onShare() {
					}
				});
			}

		});
	}

	/**
	 * Parses the response twice, first as a raw BaseBean to test success and then with the VipBean
	 * type; errors are ignored, so vipInfo simply stays null.
	 */
	private void loadVipInfo() {
		HttpParams httpParams = new HttpParams();
		((com.lzy.okgo.request.PostRequest) (OkGo.post(URLs.MEMBERVIEW)).params(httpParams)).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				Type jsonType = new TypeToken<BaseBean>() {
				}.getType();
				BaseBean info = GsonHelper.gson.fromJson(response.body(), jsonType);
				if (info != null) {
					if (info.isSuccess()) {
						Type type = new TypeToken<BaseBean<VipBean>>() {
						}.getType();
						vipInfo = GsonHelper.gson.fromJson(response.body(), type);
						vipInfo.isSuccess();
					}

				}
			}

			@Override
			public void onStart(Request<String, ? extends Request> request) {
				super.onStart(request);

			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);

			}
		});
	}

	/**
	 * The sex row is not in this list, so sex is shown but cannot be changed here.
	 */
	@OnClick({R.id.activity_title_include_left_iv, R.id.u_head_image, R.id.label_layout,
			R.id.affirm_tv, R.id.profession_layout, R.id.birthday_layout})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.activity_title_include_left_iv:
				finish();
				break;
			case R.id.u_head_image:
				// Previews the current avatar; its right-hand action opens the camera or album
				// chooser.
				final PhotoPopup photoPopup =
						new PhotoPopup(Change_User_Info_Activity.this, change_user_info_layout, headImgUrl);
				photoPopup.setListener(new PhotoPopup.OnRightClickListener() {
					@Override
					public void onRightClick() {
						final PhotoChoicePopWindow choicePopup = new PhotoChoicePopWindow(Change_User_Info_Activity.this, change_user_info_layout, Change_User_Info_Activity.this);
						choicePopup.setDeleteVisible(false);
						choicePopup.setSelectListener(new PhotoChoicePopWindow.SelectListener() {
							@Override
							public void onSelect(int type) {
								// Marks the coming upload as an avatar change before either picker
								// starts.
								headChanged = true;
								if (type == 1) {
									photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System
											.currentTimeMillis() + "photo.jpg");
									photoUri = Uri.fromFile(photoFile);
									photoUri = FileProvider.getUriForFile(Change_User_Info_Activity.this,
											"com" +
													".tm" +
													".someone.FileProvider", photoFile);
									PhotoUtils.takePhoto(Change_User_Info_Activity.this, photoUri, 5);
								} else if (type == 2) {
									PhotoUtils.openAlbum(Change_User_Info_Activity.this, 2);
								}
								// Closes the preview popup whichever option was chosen.
								photoPopup.dismiss();
							}
						});

					}
				});
				break;
			case R.id.label_layout:
				if (tagInfo != null && tagInfo.getData() != null) {
					LabelPopup labelPopup = new LabelPopup(this, change_user_info_layout, tagInfo.getData());
					labelPopup.setListener(new LabelPopup.OnLabelSelectedListener() {
						@Override
						public void onLabelSelected(String s) {
							label.setText(s);
							tag = s;
						}
					});
				}
				break;

			case R.id.affirm_tv:
				// A blank nickname or signature keeps the previously loaded value rather than
				// clearing it.
				if (!CommonUtils.isBlankString(nameTv.getText().toString().trim())) {
					nickName = nameTv.getText().toString().trim();
				}
				if (!CommonUtils.isBlankString(signTv.getText().toString())) {
					sign = signTv.getText().toString();
				}
				saveUserInfo(); //保存个人信息
				break;
			case R.id.profession_layout:
				// The chosen profession returns under request code 111 with the extra "classname".
				startActivityForResult(new Intent(this, Profession_Activity.class), 111);//选择职业
				break;
			case R.id.birthday_layout:
				//选择生日
				timePicker.show(change_user_info_layout);
				break;
		}

	}

	/**
	 * Sends only fields that are non-blank and differ from the loaded profile, plus the device
	 * model, then closes the screen on success. For example, a loaded nickname "A" with "B" typed
	 * sends nick_name=B, while leaving "A" sends no nick_name.
	 */
	private void saveUserInfo() {
		if (userInfo != null) {
			if (userInfo.getData() != null) {
				String model = android.os.Build.MODEL; // 手机型号
				HttpParams httpParams = new HttpParams();
				if (!CommonUtils.isBlankString(nickName)) {
					if (userInfo.getData().getNick_name().equals(nickName)) {

					} else {
						httpParams.put("nick_name", nickName);
					}
				}
				if (!CommonUtils.isBlankString(headerImg)) {
					if (userInfo.getData().getHeader_img().equals(headerImg)) {

					} else {
						httpParams.put("header_img", headerImg);
					}
				}
				if (!CommonUtils.isBlankString(birthday)) {
					if (userInfo.getData().getBirthday().equals(birthday)) {

					} else {
						httpParams.put("birthday", birthday);
					}
				}
				// The model is added whenever it is non-blank, so the request carries at least one
				// parameter even when nothing changed.
				if (!CommonUtils.isBlankString(model)) {
					httpParams.put("model", model);
				}
				if (!CommonUtils.isBlankString(job)) {
					if (userInfo.getData().getJob().equals(job)) {

					} else {
						httpParams.put("job", job);
					}

				}
				if (!CommonUtils.isBlankString(sign)) {
					if (userInfo.getData().getSign().equals(sign)) {

					} else {
						httpParams.put("sign", sign);
					}
				}
				if (!CommonUtils.isBlankString(tag)) {
					if (userInfo.getData().getTag().equals(tag)) {

					} else {
						httpParams.put("tag", tag);
					}
				}

				((com.lzy.okgo.request.PostRequest) (OkGo.post(URLs.CHANGE_USER)).params(httpParams)).execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						UIhelper.stopLoadingDialog();
						Type jsonType2 = new TypeToken<BaseBean>() {
						}.getType();
						BaseBean info2 = GsonHelper.gson.fromJson(response.body(), jsonType2);
						// The server message is toasted whether or not the save succeeded.
						UIhelper.ToastMessage(info2.getMsg());
						if (info2.isSuccess()) {
							finish();
						}
					}

					@Override
					public void onStart(Request<String, ? extends Request> request) {
						super.onStart(request);
						UIhelper.showLoadingDialog(Change_User_Info_Activity.this);
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						UIhelper.stopLoadingDialog();
					}
				});
			}
		}
	}

	/**
	 * 初始化时间选择器
	 */
	private void initTimePicker() {
		// Allows birthdays from January 1 sixty years ago up to today's month and day eighteen
		// years ago. With today formatted as Y,M,D, the range runs from Y-60, Jan 1 to Y-18, month
		// M, day D.
		String now = "yyyy,MM,dd";
		SimpleDateFormat time = new SimpleDateFormat(now);
		String format = time.format(System.currentTimeMillis());
		Log.i("format", format);
		Calendar startDate = Calendar.getInstance();
		String[] split = format.split(",");
		startDate.set(Integer.parseInt(split[0]) - 60, 0, 1);//60年前
		Calendar endDate = Calendar.getInstance();
		// Subtracts one from the month because Calendar months are zero-based.
		endDate.set(Integer.parseInt(split[0]) - 18, Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]));//18年前
		//时间选择器
		timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {//选中事件回调
				birthday = formatBirthday(date);
				birthday_tv.setText("" + birthday);
			}
		}).setTimeSelectChangeListener(new com.bigkoo.pickerview.listener.OnTimeSelectChangeListener() {
			@Override
			public void onTimeSelectChanged(Date date) {
				Log.i("pvTime", "onTimeSelectChanged");
			}
		})
				.setRangDate(startDate, endDate)
				.setType(new boolean[]{true, true, true, false, false, false})

				.isDialog(true)
				.build();

		// In dialog mode the container is pinned full width to the bottom, and the initial
		// selection is the latest allowed date.
		Dialog mDialog = timePicker.getDialog();
		if (mDialog != null) {

			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					Gravity.BOTTOM);

			params.leftMargin = 0;
			params.rightMargin = 0;
			timePicker.getDialogContainerLayout().setLayoutParams(params);
			timePicker.setDate(endDate);
			Window dialogWindow = mDialog.getWindow();
			if (dialogWindow != null) {
				dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
				dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示

			}
		}
	}


	/**
	 * Formats the picked date as year-month-day; the result is stored in birthday and compared
	 * with the profile value on save.
	 */
	private String formatBirthday(Date date) {
		long stamp = date.getTime();
		Log.d("getTime()", "choice date millis: " + stamp);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd ");
		String result = format.format(date);
		return result;
	}

	/**
	 * The first switch runs whatever the result code is (code 0 and the profession code 111), and
	 * the second only on RESULT_OK (camera 5, album 2). Each picture path found is handed to
	 * getQiniuToken.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String path = "";
		switch (requestCode) {
			case 0:
				if (PhotoUtils.isSdCardExist()) {
					path = PhotoUtils.getPathFromUri(this, data.getData());
					String pt = Uri.parse(path).getPath();
					getQiniuToken(pt);
				} else {
					Toast.makeText(this, "设备没有SD卡", Toast.LENGTH_LONG).show();
				}
				// Clears the picker's shared selection so the next pick starts empty.
				ImagePicker.selectedPaths.clear();
				break;
			case 111:
				if (data != null) {
					if (data.hasExtra("classname")) {
						profession_tv.setText(data.getStringExtra("classname"));
						job = data.getStringExtra("classname");
					}
				}
				break;
		}
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 5:
					// The camera wrote to photoFile, so its path is read from the field; this
					// relies on photoFile not being reassigned between the launch and the result.
					path = photoFile.getPath();
					getQiniuToken(path);
					break;
				case 2:
					if (PhotoUtils.isSdCardExist()) {
						// Album results arrive as a URI that PhotoUtils resolves to a file path.
						path = PhotoUtils.getPathFromUri(this, data.getData());
						String pt = Uri.parse(path).getPath();
						getQiniuToken(pt);
					} else {
						Toast.makeText(this, "设备没有SD卡", Toast.LENGTH_LONG).show();
					}
					break;
			}
		}
	}

	/**
	 * 加载用户信息
	 */
	private void loadUserInfo() {
		// Loads the current profile, fills the views and seeds the fields that saveUserInfo
		// compares against.
		HttpParams httpParams = new HttpParams();
		((com.lzy.okgo.request.PostRequest) (OkGo.post(URLs.GET_USER_INFO)).params(httpParams)).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				UIhelper.stopLoadingDialog();
				Type jsonType2 = new TypeToken<BaseBean<SettingUserInfo>>() {
				}.getType();
				userInfo = GsonHelper.gson.fromJson(response.body(),
						jsonType2);
				if (userInfo.isSuccess()) {
					Glide.with(Change_User_Info_Activity.this).load(userInfo.getData().getHeader_img()).into(uHeadImage);
					headImgUrl = userInfo.getData().getHeader_img();
					if (!CommonUtils.isBlankString(userInfo.getData().getNick_name())) {
						nickName = userInfo.getData().getNick_name();
						nameTv.setText(userInfo.getData().getNick_name());
					}
					if (!CommonUtils.isBlankString(userInfo.getData().getSign())) {
						sign = userInfo.getData().getSign();
						signTv.setText(userInfo.getData().getSign());
					}
					if (!CommonUtils.isBlankString(userInfo.getData().getTag())) {
						tag = userInfo.getData().getTag();
						label.setText(userInfo.getData().getTag());
					}
					// Sex 1 shows male and any other value shows female; the number is turned into
					// a string for the blank check.
					if (!CommonUtils.isBlankString(userInfo.getData().getSex() + "")) {
						if (userInfo.getData().getSex() == 1) {
							sex_tv.setText("男");
						} else {
							sex_tv.setText("女");
						}
					}
					if (!CommonUtils.isBlankString(userInfo.getData().getBirthday() + "")) {
						birthday = userInfo.getData().getBirthday() + "";
						birthday_tv.setText(userInfo.getData().getBirthday());
					}
					if (!CommonUtils.isBlankString(userInfo.getData().getJob() + "")) {
						job = userInfo.getData().getJob();
						profession_tv.setText(userInfo.getData().getJob());
					}
					// Replaces the grid with the server images and appends a fresh placeholder;
					// when the server has none, the initial placeholder stays.
					if (userInfo.getData().getImgs().size() > 0) {
						imgList.clear();
						imgList.addAll(userInfo.getData().getImgs());
						ImgsBean bean2 = new ImgsBean();
						bean2.setImg("");
						bean2.setImg_id(-1);
						imgList.add(bean2);
						imgAdapter.refresh();
					}
					maxImgs = (userInfo.getData().getImg_max() + 1);

				} else {
					UIhelper.ToastMessage(userInfo.getMsg());
				}
			}

			@Override
			public void onStart(Request<String, ? extends Request> request) {
				super.onStart(request);
				UIhelper.showLoadingDialog(Change_User_Info_Activity.this);
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				UIhelper.stopLoadingDialog();
			}
		});
	}

	/**
	 * 加载标签
	 */
	private void loadTagList() {
		// Loads the tags offered by LabelPopup; any code other than 1 is shown as a toast.
		HttpParams httpParams = new HttpParams();
		((com.lzy.okgo.request.PostRequest) (OkGo.post(URLs.TAG_LIST)).params(httpParams)).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				UIhelper.stopLoadingDialog();
				Type jsonType2 = new TypeToken<TagBean>() {
				}.getType();
				tagInfo = GsonHelper.gson.fromJson(response.body(),
						jsonType2);
				if (tagInfo.getCode() != 1) {
					UIhelper.ToastMessage(tagInfo.getMsg());
				}
			}

			@Override
			public void onStart(Request<String, ? extends Request> request) {
				super.onStart(request);
				UIhelper.showLoadingDialog(Change_User_Info_Activity.this);
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				UIhelper.stopLoadingDialog();
			}
		});
	}

	/**
	 * 获取七牛token
	 */
	private void getQiniuToken(final String path) {
		// Fetches an upload token and base URL, stores the URL in qnUrl for the upload callback,
		// then uploads the file under a millisecond-timestamp key.
		OkGo.<String>post(URLs.GET_QIUNIU_PIC_TOKEN).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				Type jsonType2 = new TypeToken<BaseBean<QNBean>>() {
				}.getType();
				BaseBean<QNBean> communityInfo2 = GsonHelper.gson.fromJson(response.body(),
						jsonType2);
				if (communityInfo2.isSuccess()) {
					//这里得到token之后进行上传
					qnUrl = communityInfo2.getData().getUrl();
					// The key has no extension; uploadToQiniu appends ".jpg".
					uploadToQiniu(new File(path), System.currentTimeMillis() + "", communityInfo2.getData().getToken());
				} else {
					CommonUtils.showToast(Change_User_Info_Activity.this, communityInfo2.getMsg());
				}
			}

			@Override
			public void onStart(Request<String, ? extends Request> request) {
				super.onStart(request);


			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);

			}
		});
	}

	/**
	 * @param data 要上传的文件
	 * @param key  文件名（不含.jpg）
	 * @param token 七牛上传token
	 */
	private void uploadToQiniu(File data, String key, String token) {
		// Uploads in 512 KiB chunks once a file exceeds 1 MiB, with a 10 s connect timeout, a 30 s
		// response timeout, fixed zone0 and plain HTTP.
		com.qiniu.android.storage.Configuration config = new com.qiniu.android.storage.Configuration.Builder()
				.chunkSize(524288)
				.putThreshhold(1048576)
				.connectTimeout(10)
				.useHttps(false)
				.responseTimeout(30)
				.zone(com.qiniu.android.common.FixedZone.zone0).build();

		com.qiniu.android.storage.UploadManager uploadManager = new com.qiniu.android.storage.UploadManager(config);
		uploadManager.put(data, key + ".jpg", token, new com.qiniu.android.storage.UpCompletionHandler() {
			@Override
			public void complete(String s,
			                           com.qiniu.android.http.ResponseInfo responseInfo,
			                           JSONObject jsonData) {
				// On success the picture URL is qnUrl plus the key echoed back in the response
				// JSON.
				if (responseInfo.isOK()) {
					Log.i("qiniu", "Upload Success");
					try {
						String pic="";
						pic = qnUrl + jsonData.getString("key");
						// An avatar upload only updates headerImg and the preview; it reaches the
						// server only when the user saves.
						if (headChanged) {
							headerImg = pic;
							headImgUrl = headerImg;
							Glide.with(Change_User_Info_Activity.this).load(headerImg).into(uHeadImage);
							headChanged = false;

						} else {
							// A gallery upload is stored on the server immediately for the slot
							// captured in imgId.
							saveImg(imgId, pic);
						}
						Log.e("QNUPUPUPUP", "最后上传文件路径：" + pic);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Log.i("qiniu", "Upload Fail");
					//如果失败，这里可以把info信息上报自己的服务器，便于后面分析上传错误原因
				}
				Log.i("qiniuInfo+++", s + ",\r\n " + responseInfo + ",\r\n " + jsonData);
			}
		}, null);
	}

	/**
	 * 保存图片
	 */
	private void saveImg(final String img_id, final String url) {
		HttpParams httpParams = new HttpParams();
		httpParams.put("img", url);
		if (!CommonUtils.isBlankString(imgId)) {
			if (!imgId.equals("-1")) {
				httpParams.put("img_id", img_id);
			}
		}
		((com.lzy.okgo.request.PostRequest) (OkGo.post(URLs.CHANGE_IMG)).params(httpParams)).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				UIhelper.stopLoadingDialog();
				Type jsonType2 = new TypeToken<BaseBean<ImgsBean>>() {
				}.getType();
				BaseBean<ImgsBean> bean = GsonHelper.gson.fromJson(response.body(),
						jsonType2);
				if (bean.isSuccess()) {
					for (int i = 0; i < imgList.size(); i++) {
						if (img_id.equals("" + imgList.get(i).getImg_id())) {
							imgList.set(i, bean.getData());
						}
					}
					if (img_id.equals("-1")) {
						ImgsBean bean2 = new ImgsBean();
						bean2.setImg("");
						bean2.setImg_id(-1);
						imgList.add(bean2);
					}
					imgId = "";
					imgAdapter.refresh();
				} else {
					UIhelper.ToastMessage(bean.getMsg());
				}
			}

			@Override
			public void onStart(Request<String, ? extends Request> request) {
				super.onStart(request);
				// Skips the loading dialog if the activity has already been destroyed.
				if (Change_User_Info_Activity.this.isDestroyed()) {

				} else {
					UIhelper.showLoadingDialog(Change_User_Info_Activity.this);
				}
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				UIhelper.stopLoadingDialog();
			}
		});
	}

	/**
	 * 删除图片
	 */
	private void deleteImg(final String img_id) {
		HttpParams httpParams = new HttpParams();
		if (!CommonUtils.isBlankString(imgId)) {
			httpParams.put("img_id", img_id);
		}
		((com.lzy.okgo.request.PostRequest) (OkGo.post(URLs.DELETE_IMG)).params(httpParams)).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				UIhelper.stopLoadingDialog();
				Type jsonType2 = new TypeToken<BaseBean<ImgsBean>>() {
				}.getType();
				BaseBean<ImgsBean> bean = GsonHelper.gson.fromJson(response.body(),
						jsonType2);
				if (bean.isSuccess()) {

					for (int i = 0; i < imgList.size(); i++) {
						if (!img_id.equals("" + imgList.get(i).getImg_id())) {
							tempImgList.add(imgList.get(i));
						}
					}
					imgList.clear();
					imgList.addAll(tempImgList);
					tempImgList.clear();
					imgId = "";
					imgAdapter.refresh();
				} else {
					UIhelper.ToastMessage(bean.getMsg());
				}
			}

			@Override
			public void onStart(Request<String, ? extends Request> request) {
				super.onStart(request);
				UIhelper.showLoadingDialog(Change_User_Info_Activity.this);
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				UIhelper.stopLoadingDialog();
			}
		});
	}

	/**
	 * Reads imgList directly from the activity, so callers must call refresh after changing the
	 * list.
	 */
	@SuppressLint("HandlerLeak")
	public class GridImageAdapter extends BaseAdapter {

		private int selectedPos = -1;// 选中的位置
		private LayoutInflater inflater;

		public GridImageAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public void refresh() {
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return imgList.size();
		}

		@Override
		public Object getItem(int position) {
			return imgList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every item reports id 0; clicks are resolved by position instead.
			return 0;
		}

		/**
		 * A message with what == 1 refreshes the adapter on the handler's thread.
		 */
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					imgAdapter.notifyDataSetChanged();
				}
				super.handleMessage(msg);
			}
		};

		/**
		 * Ignores convertView and reuses the cached view for the same position, keeping each
		 * position's holder in the view tag.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageHolder holder = null;

			if (viewCache.containsKey(position) && viewCache.get(position) != null) {
				convertView = viewCache.get(position);
				holder = (ImageHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(
						R.layout.item_published_grida, parent, false);
				holder = new ImageHolder();
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
				viewCache.put(position, convertView);
			}
			// Builds a square cell a quarter of the screen width minus 23 px; on a 1080 px wide
			// screen that is 270 - 23 = 247 px.
			LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
					Utils.getScreenWidth(Change_User_Info_Activity.this) / 4 - 23,
					Utils.getScreenWidth(Change_User_Info_Activity.this) / 4 - 23);
			// The last position is the placeholder and always shows the add icon.
			if (position == imgList.size() - 1) {
				holder.imageView.setImageResource(R.mipmap
						.add_image);
			} else {
				// Entries with an empty URL are not loaded; failed loads fall back to the add
				// icon.
				if (!ImageUrlUtils.isEmptyUrl(imgList.get(position).getImg())) {
					Glide.with(Change_User_Info_Activity.this).applyDefaultRequestOptions(new RequestOptions()
							.placeholder(R.mipmap.add_image).error(R.mipmap.add_image))
							.load(imgList.get(position).getImg()).into(holder.imageView);
				}
			}
			imageParams.setMargins(3, 3, 3, 3);
			holder.imageView.setLayoutParams(imageParams);

			return convertView;
		}

		public class ImageHolder {
			public ImageView imageView;
		}
	}
}

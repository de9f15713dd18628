/*
 * Loads the available tags from GET_TAGS into a list and, when the title's right button is tapped,
 * returns the selected tags to the caller. Selection is read from the public static selectedFlags,
 * where index i matches labelBean.getData() index i. Each successful load rebuilds selectedFlags
 * as one false per tag. The done action requires exactly four true flags, joins those tags with
 * commas, and finishes with result code 1451 and the string in the "tag" extra.
 */
package com.tm.someone.view.activity.msg;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tm.someone.R;
import com.tm.someone.bean.activity.LabelBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.view.adapter.activity.LabelAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LabelActivity extends BaseActivity {



    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.label_rv)
    RecyclerView labelRv;
    LabelAdapter adapter;

    /**
     * Null until the first response arrives. After that it holds the latest response even when its
     * code is not 1, which is why the done action checks the code.
     */
    LabelBean labelBean;
    /**
     * Static, so it is shared by every instance and outlives the activity; anything that marks a
     * selection must write to it by tag index.
     */
    public static List<Boolean> selectedFlags;



    @Override
    public int addContentView() {
        return R.layout.activity_label;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("标签");

        labelRv.setLayoutManager(new LinearLayoutManager(this));
        adapter=new LabelAdapter();
        labelRv.setAdapter(adapter);
        activityTitleIncludeRightTv.setText("完成");
        adapter.setOnLabelClickListener(new LabelAdapter.LabelClickListener() {
            @Override
            public void onLabelClick(int position) {

            }
        });

        loadTags();

    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.activity_title_include_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.activity_title_include_right_tv:
                // Example: with flags true at the indexes of tags a, b, c and d, tags builds up to
                // "a,b,c,d," and the substring below turns it into "a,b,c,d".
                String tags="";
                int num=0;
                // Returns early if the tags have not loaded yet or the load failed.
                if (selectedFlags==null||labelBean==null||labelBean.getCode()!=1){
                    return;
                }
                for (int i=0;i<selectedFlags.size();i++){
                    if (selectedFlags.get(i)){
                        num++;
                        tags+=labelBean.getData().get(i)+",";
                    }
                }
                // exactly four tags must be selected
                if (num!=4){
                    Toast.makeText(this,"请选择4个标签",Toast.LENGTH_SHORT).show();
                   return;
                }
                Intent intent=new Intent();
                // This is safe here because num is 4, so tags ends with at least one comma to
                // drop.
                intent.putExtra("tag",tags.substring(0,tags.length()-1));
                // The caller must match result code 1451 to read the "tag" extra.
                setResult(1451,intent);
                finish();
                break;
        }
    }


    /**
     * Sends an empty parameter set; the tag list does not depend on any input.
     */
    private void loadTags(){
        HttpParams params=new HttpParams();

        OkGo.<String>post(URLs.GET_TAGS)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<LabelBean>() {
                        }.getType();
                        labelBean=GsonHelper.gson.fromJson(response.body(),type);
                        if (labelBean.getCode()==1){
                            // A new list is created instead of clearing the old one, so flags from
                            // an earlier load do not carry over.
                            selectedFlags=new ArrayList<>();
                            adapter.setData(labelBean.getData());
                            // One false per tag keeps the flag indexes aligned with the adapter
                            // data.
                            for (int i=0;i<labelBean.getData().size();i++){
                                selectedFlags.add(false);
                            }
                        }else {
                            // On a non-1 code, selectedFlags keeps its previous value (null before
                            // any success), so the done button then does nothing.
                            UIhelper.ToastMessage(labelBean.getMsg());
                        }

                    }

                    @Override
                    public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(LabelActivity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });

    }

}

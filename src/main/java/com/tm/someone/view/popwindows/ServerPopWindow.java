/*
 * Bottom popup that lists ServerBeam items in a vertical RecyclerView through ServerAdaprer, with
 * a cancel button that closes it. The list passed to the constructor is handed to the adapter
 * once, at the end of initView. There is no listener, so the popup reports nothing back to the
 * caller. It is shown as soon as it is constructed.
 */
package com.tm.someone.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.someone.R;
import com.tm.someone.bean.activity.ServerBeam;
import com.tm.someone.view.adapter.popwindows.ServerAdaprer;

import java.util.List;

public class ServerPopWindow extends PopupWindow{

    RecyclerView serverRv;
    TextView cancelTv;

    public ServerPopWindow(Context context, View parent, List<ServerBeam> beam){
        super(context);
        initView(context,parent,beam);
    }

    void initView(Context context, View parent, List<ServerBeam> beam){
        View view = View.inflate(context, R.layout.popwindows_user_setting_server,null);
        ButterKnife.bind(this,view);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        view.startAnimation(animation);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);


        serverRv = (RecyclerView) view.findViewById(R.id.server_rv);
        cancelTv = (TextView) view.findViewById(R.id.cancel_tv);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ServerAdaprer adaprer = new ServerAdaprer();
        // A LinearLayoutManager built from only a context lays rows out vertically, one per item.
        serverRv.setLayoutManager(new LinearLayoutManager(context));
        serverRv.setAdapter(adaprer);

        // The adapter is attached to the RecyclerView before it receives the list, so the rows
        // come from whatever setServers does with beam.
        adaprer.setServers(beam);
    }







}

/*
 * Shows a five-column expression grid in a bottom popup. Tapping an item passes its position to
 * the select listener and closes the popup. The divider view and the cancel text close it without
 * a choice. The constructor shows the popup and creates the adapter, but the adapter is attached
 * to the grid only in setData, so the grid stays empty until setData is called.
 */
package com.tm.someone.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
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
import com.tm.someone.view.adapter.activity.Expression_List_Adapter;

import java.util.ArrayList;
import java.util.List;

public class ExpressionPopwindow extends PopupWindow {


    Expression_List_Adapter expressionAdapter;
    RecyclerView expressionRv;
    TextView cancelTv;
    View divider;
    /**
     * Keep their own copy of the lists last passed to setData; the adapter receives the caller's
     * lists themselves.
     */
    private List<Integer> icons = new ArrayList<>();
    private List<String> names = new ArrayList<>();
    OnExpressionSelectListener selectListener;

    public interface OnExpressionSelectListener {
        void onExpressionSelected(int number);
    }

    public void setSelectListener(OnExpressionSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Replaces the stored icons and names, attaches the adapter to the grid and hands it the same
     * two lists. Calling it again refreshes the grid with the new data.
     */
    public void setData(List<Integer> icon, List<String> names2) {
        icons.clear();
        names.clear();
        icons.addAll(icon);
        names.addAll(names2);
        expressionRv.setAdapter(expressionAdapter);
        expressionAdapter.setData(icon, names2);
    }


    public ExpressionPopwindow(Context context, View anchor) {
        super(context);
        initView(context, anchor);
    }

    void initView(final Context context, View anchor) {
        View view = View.inflate(context, R.layout.popwindows_expression_list, null);
        ButterKnife.bind(this, view);
        Animation fade = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        view.startAnimation(fade);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);

        expressionRv = view.findViewById(R.id.gift_rv);
        divider = view.findViewById(R.id.gift_v);
        cancelTv = view.findViewById(R.id.cancel_tv);

        expressionRv.setLayoutManager(new GridLayoutManager(context, 5));
        expressionAdapter = new Expression_List_Adapter();
        // The position reported by the adapter is forwarded unchanged as the selected number.
        // setSelectListener must have been called before any tap.
        expressionAdapter.setExpressionOnclickListener(new Expression_List_Adapter.ExpressionClickListener() {
            @Override
            public void onExpressionClick(int pos) {
                selectListener.onExpressionSelected(pos);
                dismiss();
            }
        });
        divider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}

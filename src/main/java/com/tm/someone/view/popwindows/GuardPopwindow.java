/*
 * Offers guard tiers for a target user in a three-column grid. The title names the chosen tier for
 * targetName, and the open text reads either renew or open now, depending on levels. bindData
 * supplies the bean, image url, name and levels. It must run before a tier is tapped, because the
 * tap handler reads levels and targetName, and it also attaches the adapter. Opening reports
 * selectedPosition + 1 to the listener and closes the popup, so the first grid item reports 1.
 * guard_layout closes the popup without a choice.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.someone.R;
import com.tm.someone.bean.activity.GuardBean;
import com.tm.someone.view.adapter.popwindows.Guard_Popwindow_Adapter;

import java.util.List;

public class GuardPopwindow extends PopupWindow {

    Guard_Popwindow_Adapter guardAdapter;
    RecyclerView guardRv;
    RelativeLayout guardLayout;
    TextView openTv, titleTv;
    OnGuardOptionListener optionListener;
    GuardBean guardBean;
    Context context;
    List<Integer> levels;
    String targetName;
    private int selectedPosition = 0;

    public void setOptionListener(OnGuardOptionListener optionListener) {
        this.optionListener = optionListener;
    }

    public interface OnGuardOptionListener {
        void onGuardOptionSelected(int position);
    }

    /**
     * Sets the title from levels. An empty list gives the first tier's title. Otherwise the first
     * index i whose value equals 1 picks the title: 0 gives the first, 1 the second, and anything
     * higher the third. It also switches the open text to renew and stops. For example, [0,1,0]
     * matches at i=1 and gives the second title. If no entry equals 1, the title and open text
     * keep their current text.
     */
    public void bindData(GuardBean guardBean, String url, String name, List<Integer> levels2) {
        this.guardBean = guardBean;
        guardAdapter.setImageUrl(url);
        targetName = name;
        levels = levels2;
        guardAdapter.setGuardData(guardBean, levels2);
        // The adapter is attached here, not in initView, so the grid is empty until bindData runs.
        guardRv.setAdapter(guardAdapter);
        if (levels2.size() == 0) {
            titleTv.setText("成为" + name + "的小萌新");
        }
        for (int i = 0; i < levels2.size(); i++) {
            if (levels2.get(i) == 1) {
                if (i == 0) {
                    titleTv.setText("成为" + name + "的小萌新");
                } else if (i == 1) {
                    titleTv.setText("成为" + name + "的小甜心");
                } else {
                    titleTv.setText("成为" + name + "的CP");
                }
                openTv.setText("续费");
                break;
            }
        }
    }


    public GuardPopwindow(Context context, View anchor) {
        super(context);
        this.context = context;
        initView(context, anchor);
    }

    void initView(final Context context, View anchor) {
        View view = View.inflate(context, R.layout.popwindows_conversation_guard, null);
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
        guardRv = view.findViewById(R.id.recycler);
        guardLayout = view.findViewById(R.id.guard_layout);
        openTv = view.findViewById(R.id.open_tv);
        titleTv = view.findViewById(R.id.guard_title_tv);

        guardAdapter = new Guard_Popwindow_Adapter();
        guardRv.setLayoutManager(new GridLayoutManager(context, 3));
        guardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Tapping a tier highlights it, stores it in selectedPosition and sets the title by
        // position: 0 first, 1 second, any other the third.
        guardAdapter.setListener(new Guard_Popwindow_Adapter.GuardClickListener() {
            @Override
            public void onGuardClicked(int position) {
                guardAdapter.setSelectedPos(position);
                selectedPosition = position;
                if (position == 0) {
                    titleTv.setText("成为" + targetName + "的小萌新");
                } else if (position == 1) {
                    titleTv.setText("成为" + targetName + "的小甜心");
                } else {
                    titleTv.setText("成为" + targetName + "的CP");
                }

                // The open text ends as renew if any entry equals position + 1, and as open now
                // otherwise. For example, position 1 with levels [0,2] sets open now at i=0, then
                // matches at i=1 and shows renew. With empty levels the loop does not run and the
                // text is unchanged.
                for (int i = 0; i < levels.size(); i++) {
                    if (levels.get(i) == (position + 1)) {
                        openTv.setText("续费");
                        break;
                    } else {
                        openTv.setText("立即开通");
                    }
                }
            }
        });
        openTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the 1-based tier, e.g. grid position 2 reports 3. setOptionListener must
                // have been called first.
                optionListener.onGuardOptionSelected(selectedPosition + 1);
                dismiss();
            }
        });

    }
}

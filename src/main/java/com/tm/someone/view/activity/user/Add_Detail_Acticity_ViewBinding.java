/*
 * Wires an Add_Detail_Acticity to its layout by id. The constructor finds every required view and
 * assigns it to the matching activity field. For fifteen clickable views it also installs a
 * debouncing listener that forwards the click to the activity's single onViewClicked, which must
 * therefore tell the views apart by id. Each clickable view is also kept in a private field of
 * this class so that unbind can detach its listener. unbind reverses the constructor, nulling the
 * activity's fields and the listeners, and may be called only once per binding.
 */
package com.tm.someone.view.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.someone.R;
import com.tm.someone.common.widget.RoundImageView;

public class Add_Detail_Acticity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is non-null from construction until unbind, which sets it to
     * null to mark the binding as cleared.
     */
    private Add_Detail_Acticity target;

    /**
     * Holds the back icon so its listener can be removed in unbind. Like the other View fields
     * below, this field stores only a view that received a click listener.
     */
    private View leftIvView;
    private View exampleHeadIvView;
    private View coverExampleIvView;
    private View idCardFImageView;
    private View changeHeadTvView;
    private View coverImageView;
    private View changeCoverTvView;
    private View videoPlayerView;
    private View exampleVideoPlayerView;
    private View upVideoTvView;
    private View commitTvView;
    private View gradeLayoutView;
    private View styleLayoutView;
    private View userJoinTvView;
    private View voiceLayoutView;

    /**
     * Must run on the main thread, as the UiThread annotation states, because it touches views.
     * source is the root searched for every id, and each lookup throws if its view is missing, so
     * a layout without one of these ids fails here rather than later with a null field.
     */
    @UiThread
    public Add_Detail_Acticity_ViewBinding(final Add_Detail_Acticity target, View source) {
        this.target = target;

        // Reused for each clickable view: the view is looked up once, cast for the activity field
        // and kept as a plain View for the listener bookkeeping.
        View view;
        // The message text names the field and method, so the exception thrown on a missing id
        // says which binding failed.
        view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
        // castView checks the found view against the field type and throws if the layout holds a
        // different widget class under this id.
        target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
        leftIvView = view;
        // Each anonymous listener captures target, which is why unbind must clear these listeners
        // to stop the views from keeping the activity reachable.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
        target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
        // Views that only display data are fetched with their type checked in one step and get no
        // listener, so they need no extra field in this class.
        target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
        target.hadLayout = Utils.findRequiredViewAsType(source, R.id.had_layout, "field 'hadLayout'", LinearLayout.class);
        target.skillDetailTv = Utils.findRequiredViewAsType(source, R.id.skill_detail_tv, "field 'skillDetailTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.example_head_iv, "field 'example_head_iv' and method 'onViewClicked'");
        target.example_head_iv = Utils.castView(view, R.id.example_head_iv, "field 'example_head_iv'", ImageView.class);
        exampleHeadIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.skillRequireTv = Utils.findRequiredViewAsType(source, R.id.skill_require_tv, "field 'skillRequireTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cover_example_iv, "field 'cover_example_iv' and method 'onViewClicked'");
        target.cover_example_iv = Utils.castView(view, R.id.cover_example_iv, "field 'cover_example_iv'", ImageView.class);
        coverExampleIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The id_card_f_image view is bound as RoundImageView, so the layout must declare that
        // custom class under this id; a plain ImageView there would make castView throw.
        view = Utils.findRequiredView(source, R.id.id_card_f_image, "field 'idCardFImage' and method 'onViewClicked'");
        target.idCardFImage = Utils.castView(view, R.id.id_card_f_image, "field 'idCardFImage'", RoundImageView.class);
        idCardFImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The debouncing flag is shared by all these listeners. If change_head_tv is tapped right
        // after example_head_iv, before the first click is handled, the second tap is dropped.
        view = Utils.findRequiredView(source, R.id.change_head_tv, "field 'changeHeadTv' and method 'onViewClicked'");
        target.changeHeadTv = Utils.castView(view, R.id.change_head_tv, "field 'changeHeadTv'", TextView.class);
        changeHeadTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // coverImage is also a RoundImageView. cover_image and change_cover_tv are separate click
        // targets that the activity receives under different ids.
        view = Utils.findRequiredView(source, R.id.cover_image, "field 'coverImage' and method 'onViewClicked'");
        target.coverImage = Utils.castView(view, R.id.cover_image, "field 'coverImage'", RoundImageView.class);
        coverImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_cover_tv, "field 'changeCoverTv' and method 'onViewClicked'");
        target.changeCoverTv = Utils.castView(view, R.id.change_cover_tv, "field 'changeCoverTv'", TextView.class);
        changeCoverTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // video_player is bound as an ImageView, not a video widget, so the layout must hold an
        // image view under this id.
        view = Utils.findRequiredView(source, R.id.video_player, "field 'videoPlayer' and method 'onViewClicked'");
        target.videoPlayer = Utils.castView(view, R.id.video_player, "field 'videoPlayer'", ImageView.class);
        videoPlayerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.example_video_player, "field 'exampleVideoPlayer' and method 'onViewClicked'");
        target.exampleVideoPlayer = Utils.castView(view, R.id.example_video_player, "field 'exampleVideoPlayer'", ImageView.class);
        exampleVideoPlayerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.up_video_tv, "field 'upVideoTv' and method 'onViewClicked'");
        target.upVideoTv = Utils.castView(view, R.id.up_video_tv, "field 'upVideoTv'", TextView.class);
        upVideoTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The debounce drops a second tap on commit_tv only when it arrives before the first click
        // is handled; later taps all reach onViewClicked.
        view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commitTv' and method 'onViewClicked'");
        target.commitTv = Utils.castView(view, R.id.commit_tv, "field 'commitTv'", TextView.class);
        commitTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // explain_edt is bound as an EditText. Like the other display-only views, it gets no
        // listener and is only cleared from the activity in unbind.
        target.explain_edt = Utils.findRequiredViewAsType(source, R.id.explain_edt, "field 'explain_edt'", EditText.class);
        target.voice_tv = Utils.findRequiredViewAsType(source, R.id.voice_tv, "field 'voice_tv'", TextView.class);
        // These three containers are fetched without listeners. Their declared types,
        // RelativeLayout and LinearLayout, must match the layout file or the lookup throws.
        target.add_detail_layout = Utils.findRequiredViewAsType(source, R.id.add_detail_layout, "field 'add_detail_layout'", RelativeLayout.class);
        target.video_title_layout = Utils.findRequiredViewAsType(source, R.id.video_title_layout, "field 'video_title_layout'", LinearLayout.class);
        target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", LinearLayout.class);
        // grade_layout is a whole RelativeLayout made clickable, so taps anywhere inside it that
        // child views do not consume reach onViewClicked.
        view = Utils.findRequiredView(source, R.id.grade_layout, "field 'grade_layout' and method 'onViewClicked'");
        target.grade_layout = Utils.castView(view, R.id.grade_layout, "field 'grade_layout'", RelativeLayout.class);
        gradeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.grade_tv = Utils.findRequiredViewAsType(source, R.id.grade_tv, "field 'grade_tv'", TextView.class);
        target.toNextIv = Utils.findRequiredViewAsType(source, R.id.to_next_iv, "field 'toNextIv'", ImageView.class);
        target.styleTv = Utils.findRequiredViewAsType(source, R.id.style_tv, "field 'styleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.style_layout, "field 'styleLayout' and method 'onViewClicked'");
        target.styleLayout = Utils.castView(view, R.id.style_layout, "field 'styleLayout'", RelativeLayout.class);
        styleLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.toNextIv1 = Utils.findRequiredViewAsType(source, R.id.to_next_iv1, "field 'toNextIv1'", ImageView.class);
        target.valueTv = Utils.findRequiredViewAsType(source, R.id.value_tv, "field 'valueTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_join_tv, "field 'user_join_tv' and method 'onViewClicked'");
        target.user_join_tv = Utils.castView(view, R.id.user_join_tv, "field 'user_join_tv'", TextView.class);
        userJoinTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // gameNameEdt and gameLayout are display-only bindings. A layout lacking either id still
        // makes the whole constructor fail, even though neither view is clickable.
        target.gameNameEdt = Utils.findRequiredViewAsType(source, R.id.game_name_edt, "field 'gameNameEdt'", EditText.class);
        target.gameLayout = Utils.findRequiredViewAsType(source, R.id.game_layout, "field 'gameLayout'", RelativeLayout.class);
        target.example_name_tv = Utils.findRequiredViewAsType(source, R.id.example_name_tv, "field 'example_name_tv'", TextView.class);
        target.remark_tv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remark_tv'", TextView.class);
        target.fen_example_tv = Utils.findRequiredViewAsType(source, R.id.fen_example_tv, "field 'fen_example_tv'", TextView.class);
        target.video_ex_tv = Utils.findRequiredViewAsType(source, R.id.video_ex_tv, "field 'video_ex_tv'", TextView.class);
        // voice_layout is the last clickable view; voice_tv, bound earlier, is a separate
        // display-only view.
        view = Utils.findRequiredView(source, R.id.voice_layout, "field 'voice_layout' and method 'onViewClicked'");
        target.voice_layout = Utils.castView(view, R.id.voice_layout, "field 'voice_layout'", LinearLayout.class);
        voiceLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // style_detail_tv is the final lookup. If it throws, the listeners set above stay attached
        // and no binding object is returned, so unbind can never be called for it.
        target.style_detail_tv = Utils.findRequiredViewAsType(source, R.id.style_detail_tv, "field 'style_detail_tv'", TextView.class);
    }

    /**
     * Must be called at most once, and overriding subclasses must call it, as CallSuper requires.
     * Afterwards the activity's bound fields are null, so any later access to them throws
     * NullPointerException.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copies target into a local before clearing the field, so the rest of the method still
        // reaches the activity after the binding is marked cleared.
        Add_Detail_Acticity target = this.target;
        // A null target means unbind already ran, so a second call fails with
        // IllegalStateException rather than silently repeating.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor assigned is reset, display-only and clickable alike, so the
        // activity no longer references the layout's views.
        target.activityTitleIncludeLeftIv = null;
        target.activityTitleIncludeCenterTv = null;
        target.activityTitleIncludeRightTv = null;
        target.activityTitleIncludeRightIv = null;
        target.hadLayout = null;
        target.skillDetailTv = null;
        target.example_head_iv = null;
        target.skillRequireTv = null;
        target.cover_example_iv = null;
        target.idCardFImage = null;
        target.changeHeadTv = null;
        target.coverImage = null;
        target.changeCoverTv = null;
        target.videoPlayer = null;
        target.exampleVideoPlayer = null;
        target.upVideoTv = null;
        target.commitTv = null;
        target.explain_edt = null;
        target.voice_tv = null;
        target.add_detail_layout = null;
        target.video_title_layout = null;
        target.video_layout = null;
        target.grade_layout = null;
        target.grade_tv = null;
        target.toNextIv = null;
        target.styleTv = null;
        target.styleLayout = null;
        target.toNextIv1 = null;
        target.valueTv = null;
        target.user_join_tv = null;
        target.gameNameEdt = null;
        target.gameLayout = null;
        target.example_name_tv = null;
        target.remark_tv = null;
        target.fen_example_tv = null;
        target.video_ex_tv = null;
        target.voice_layout = null;
        target.style_detail_tv = null;

        // Removing the listeners breaks the reference from each view to the activity that its
        // anonymous listener holds. The View fields are nulled too, so this object keeps no views
        // either.
        leftIvView.setOnClickListener(null);
        leftIvView = null;
        exampleHeadIvView.setOnClickListener(null);
        exampleHeadIvView = null;
        coverExampleIvView.setOnClickListener(null);
        coverExampleIvView = null;
        idCardFImageView.setOnClickListener(null);
        idCardFImageView = null;
        changeHeadTvView.setOnClickListener(null);
        changeHeadTvView = null;
        coverImageView.setOnClickListener(null);
        coverImageView = null;
        changeCoverTvView.setOnClickListener(null);
        changeCoverTvView = null;
        videoPlayerView.setOnClickListener(null);
        videoPlayerView = null;
        exampleVideoPlayerView.setOnClickListener(null);
        exampleVideoPlayerView = null;
        upVideoTvView.setOnClickListener(null);
        upVideoTvView = null;
        commitTvView.setOnClickListener(null);
        commitTvView = null;
        gradeLayoutView.setOnClickListener(null);
        gradeLayoutView = null;
        styleLayoutView.setOnClickListener(null);
        styleLayoutView = null;
        userJoinTvView.setOnClickListener(null);
        userJoinTvView = null;
        voiceLayoutView.setOnClickListener(null);
        voiceLayoutView = null;
    }
}

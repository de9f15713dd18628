/*
 * Plays an SVGA animation loaded from a URL in a centered, non-focusable overlay, pairs it with a
 * sound from a raw resource, and closes itself when done. The constructor shows the empty overlay
 * at once. play then parses the file asynchronously and starts the animation and the sound on
 * success. On a parse error or an exception, it reports onFinish and dismisses. The code here
 * closes the overlay on a load error, on an exception, or when the animation finishes.
 */
package com.tm.someone.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.opensource.svgaplayer.SVGAImageView;
import com.tm.someone.R;
import com.tm.someone.utils.EmojiResources;

import java.net.URL;

public class SvgaPopupWindow extends PopupWindow {

    SVGAImageView svgImage;

    com.opensource.svgaplayer.SVGAParser svgParser;

    OnFinishListener listener;

    /**
     * Kept so that play can create the parser and the MediaPlayer long after construction.
     */
    Context context;

    public SvgaPopupWindow(Context context, View parentView) {
        super(context);
        this.context=context;
        initView(context, parentView);
    }

    /**
     * Each call builds a new parser and registers a fresh SVGACallback on the same image view.
     */
    public void play(String url, String svgName) {
        playSvg(url, context,svgName);
    }

    void initView(Context context, View parentView) {
        View popView = View.inflate(context, R.layout.popwindows_svg, null);
        ButterKnife.bind(this, popView);
        Animation animation = AnimationUtils.loadAnimation(context,
                R.anim.pop_anim_fade_ins);
        popView.startAnimation(animation);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        BitmapDrawable dw = new BitmapDrawable();
        setBackgroundDrawable(dw);
        // Without focus the popup takes no key input, and an outside touch does not dismiss it.
        setFocusable(false);
        setOutsideTouchable(false);
        setContentView(popView);
        showAtLocation(parentView, Gravity.CENTER, 0, 0);
        svgImage = popView.findViewById(R.id.svg_iv);
    }

    private void playSvg(String url, final Context context, final String svgName) {
        svgParser = new com.opensource.svgaplayer.SVGAParser(context);
        svgImage.setVisibility(View.VISIBLE);
        try {
            // new URL throws MalformedURLException for a badly formed string; that lands in the
            // catch below, which reports finish and closes at once.
            svgParser.parse(new URL(url), new com.opensource.svgaplayer.SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(com.opensource.svgaplayer.SVGAVideoEntity videoItem) {
                    com.opensource.svgaplayer.SVGADrawable drawable = new com.opensource.svgaplayer.SVGADrawable(videoItem);
                    svgImage.setImageDrawable(drawable);
                    svgImage.startAnimation();
                    // The sound is chosen by svgName, independent of the URL. The player releases
                    // itself when its playback completes, not when the window closes.
                    MediaPlayer  mp = MediaPlayer.create(context, EmojiResources.getRawResIdByName(svgName));
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            player.release();
                        }
                    });
                    mp.start();
                }

                @Override
                public void onError() {
                    // A failed download or parse shows a toast, reports finish and closes, so a
                    // listener set beforehand hears onFinish on failure as well as on success.
                    Toast.makeText(context, "动画加载错误", Toast.LENGTH_SHORT).show();
                    if (listener != null) {
                        listener.onFinish();
                    }
                    dismiss();
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onFinish();
            }
            dismiss();
        }
        // Registered after loading has started. Only onFinished() acts: it reports finish
        // and dismisses. The other two methods do nothing. The listener is null-checked
        // throughout, so playing without one is allowed.
        svgImage.setCallback(new com.opensource.svgaplayer.SVGACallback() {
            @Override
            public void onFinished() {
                if (listener != null) {
                    listener.onFinish();
                }
                dismiss();
            }

            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onPause() {

            }
        });
    }


    public interface OnFinishListener {
        void onFinish();
    }
}

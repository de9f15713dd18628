/*
 * Drives one MediaRecorder from a dialog. recorder doubles as the state flag: it is non-null only
 * between a successful start and the next stop, cancel or view teardown. The record key, the tick
 * listener and onDestroyView all branch on it. The chronometer base marks the start and serves the
 * shown timer, the 60 s limit and the stored length.
 */
package com.tm.someone.view.fragment.main.usermanagement;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;
import android.widget.Toast;

import com.tm.someone.R;

import java.io.File;
import java.io.IOException;

/**
 * Records a voice introduction. The record key starts recording and, tapped again (or after 60 s),
 * stops it and stores the file's path as "audio_path" and its length in ms as "elpased" in the
 * "sp_name_audio" preferences. The cancel key drops a recording under way. Either way the
 * OnCancelListener is told, and the host reads the preferences and dismisses the dialog.
 */
public class RecordAudioDialogFragment extends DialogFragment {

    /**
     * Checked on each chronometer tick, about once a second, so a recording ends at the first tick
     * at or past 60 000 ms.
     */
    private static final int MAX_MILLIS = 60 * 1000;
    private static final int REQUEST_RECORD_AUDIO = 7;

    public interface OnCancelListener {
        void onCancel();
    }

    /**
     * When this is null, stopRecording dismisses the dialog itself.
     */
    private OnCancelListener mCancelListener;
    private MediaRecorder recorder;
    private File audioFile;
    private Chronometer chronometer;
    private TextView recordTv;

    public static RecordAudioDialogFragment newInstance() {
        return new RecordAudioDialogFragment();
    }

    public void setOnCancelListener(OnCancelListener listener) {
        mCancelListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record_audio, container, false);
        chronometer = view.findViewById(R.id.record_chronometer);
        recordTv = view.findViewById(R.id.record_tv);
        recordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recorder == null) {
                    startRecording();
                } else {
                    stopRecording(true);
                }
            }
        });
        view.findViewById(R.id.record_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRecording(false);
            }
        });
        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer c) {
                // Example: with base 5 000, the tick at 65 000 gives 60 000 and stops with keep
                // true. The recorder check keeps an idle tick from calling stopRecording.
                if (recorder != null && SystemClock.elapsedRealtime() - c.getBase() >= MAX_MILLIS) {
                    stopRecording(true);
                }
            }
        });
        return view;
    }

    private void startRecording() {
        // Without the grant nothing is created. The dialog waits for onRequestPermissionsResult,
        // and on denial the key stays as it was.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
            return;
        }
        audioFile = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".m4a");
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, format, encoder, file, prepare, start. A
            // call out of order throws IllegalStateException, which the catch turns into a toast.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(audioFile.getPath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // Nulling recorder on failure makes the next tap try to start again rather than stop.
            recorder.release();
            recorder = null;
            Toast.makeText(getContext(), R.string.record_audio_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        recordTv.setText(R.string.record_audio_stop);
    }

    /**
     * Ends a recording under way, keeping it when keep is true, then tells the listener.
     */
    private void stopRecording(boolean keep) {
        if (recorder != null) {
            // Read before the timer stops. Example: base 10 000 and now 25 500 give an elapsed of
            // 15 500 ms.
            long elapsed = SystemClock.elapsedRealtime() - chronometer.getBase();
            chronometer.stop();
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop throws when nothing was recorded yet: the file is unusable.
                keep = false;
            }
            recorder.release();
            recorder = null;
            if (keep) {
                // apply updates the in-memory preferences at once and writes to disk later, so a
                // host reading right after onCancel sees the new path and length.
                getContext().getSharedPreferences("sp_name_audio", Context.MODE_PRIVATE).edit()
                        .putString("audio_path", audioFile.getPath()).putLong("elpased", elapsed).apply();
            } else {
                audioFile.delete();
            }
        }
        // Reached even when nothing was recorded, for example when cancel is tapped before the
        // first start.
        if (mCancelListener != null) {
            mCancelListener.onCancel();
        } else {
            dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // grantResults can be empty when the request is interrupted, hence the length check before
        // reading it.
        if (requestCode == REQUEST_RECORD_AUDIO && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startRecording();
        }
    }

    @Override
    public void onDestroyView() {
        // A dialog closed while recording leaves no recorder holding the microphone.
        if (recorder != null) {
            // Same teardown as stopRecording, except that the file is always deleted and neither
            // the preferences nor the listener are touched.
            chronometer.stop();
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
            }
            recorder.release();
            recorder = null;
            audioFile.delete();
        }
        super.onDestroyView();
    }
}

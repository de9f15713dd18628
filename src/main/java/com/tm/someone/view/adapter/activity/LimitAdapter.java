/*
 * Shows a list of selectable limit configs. Each row has its time, price and bonus count, plus a
 * quantity field with plus and minus buttons. setConfigs fills the adapter's own list and
 * setSelectedPosition marks one row; both redraw every row. bind paints the selected row white on
 * its check background and gives its number field focus. Quantity edits, focus gains and row taps
 * are reported to the OnLimitChangeListener with the row position and the current text, so
 * setOnLimitChangeListener must be called before rows are touched or typed into.
 */
package com.tm.someone.view.adapter.activity;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tm.someone.R;
import com.tm.someone.bean.activity.LImit_Bean;
import com.tm.someone.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class LimitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Last quantity text reported by any row. It is one field shared by all holders, so it holds
     * whichever row reported last; the focus and text callbacks store blank input as "0".
     */
    private String inputValue="1";
    OnLimitChangeListener listener;
    /**
     * Index of the highlighted row. It starts at the first row and is changed only through
     * setSelectedPosition.
     */
    private int selectedPosition = 0;
    /**
     * Owned by the adapter: setConfigs replaces its contents instead of keeping the caller's list,
     * so later changes to that list do not reach the rows.
     */
    private List<LImit_Bean.ConfigBean> configs=new ArrayList<>();

    /**
     * Copies the given entries in. Passing an empty list empties the adapter, and getItemCount
     * then returns 0.
     */
    public void setConfigs(List<LImit_Bean.ConfigBean> configs) {
        this.configs.clear();
        this.configs.addAll(configs);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LimitAdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.limitadapterholder,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((LimitAdapterHolder)holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return configs.size();
    }

    /**
     * Holds one row's views. bind sets texts and listeners again on every call because
     * RecyclerView reuses a holder for different positions.
     */
    public class LimitAdapterHolder extends RecyclerView.ViewHolder {
        TextView send1Tv, sendNumTv, sendTv, moneyNameTv, moneyTv, timeNameTv, timeTv;
        EditText numberEdit;
        TextWatcher watcher;
        ImageView addIv, minusIv;
        LinearLayout backgroundLayout;
        public LimitAdapterHolder(View view) {
            super(view);
            backgroundLayout = view.findViewById(R.id.limitada_layout);
            send1Tv = view.findViewById(R.id.send_1_tv);
            sendNumTv = view.findViewById(R.id.send_num_tv);
            sendTv = view.findViewById(R.id.send_tv);
            moneyNameTv = view.findViewById(R.id.money_name_tv);
            moneyTv = view.findViewById(R.id.money_tv);
            timeNameTv = view.findViewById(R.id.time_name_tv);
            numberEdit = view.findViewById(R.id.limt_edt);
            timeTv = view.findViewById(R.id.time_tv);
            addIv = view.findViewById(R.id.add_iv);
            minusIv = view.findViewById(R.id.jian_iv);
        }

        /**
         * Reads the config at position for time, price and bonus count. It then picks the selected
         * or normal colors and rewires the buttons, number field and row tap so they report this
         * position.
         */
        void bind(int position) {
            timeTv.setText(configs.get(position).getTime());
            moneyTv.setText(configs.get(position).getPrice()+"");
            sendNumTv.setText(configs.get(position).getHammer_give()+"");
            // Only the selected row asks for focus and moves the cursor to the end of the field's
            // current text.
            if (position == selectedPosition) {
                numberEdit.setFocusable(true);
                numberEdit.setFocusableInTouchMode(true);
                numberEdit.requestFocus();
                numberEdit.setSelection(numberEdit.getText().length());
                send1Tv.setTextColor(Color.parseColor("#ffffff"));
                sendNumTv.setTextColor(Color.parseColor("#ffffff"));
                sendTv.setTextColor(Color.parseColor("#ffffff"));
                moneyNameTv.setTextColor(Color.parseColor("#ffffff"));
                moneyTv.setTextColor(Color.parseColor("#ffffff"));
                timeNameTv.setTextColor(Color.parseColor("#ffffff"));
                timeTv.setTextColor(Color.parseColor("#ffffff"));
                backgroundLayout.setBackground(itemView.getContext().getResources().getDrawable(R.mipmap.limit_check_icon));
            } else {
                send1Tv.setTextColor(Color.parseColor("#4C480E"));
                sendNumTv.setTextColor(Color.parseColor("#000000"));
                sendTv.setTextColor(Color.parseColor("#4C480E"));
                moneyNameTv.setTextColor(Color.parseColor("#4C480E"));
                moneyTv.setTextColor(Color.parseColor("#000000"));
                timeNameTv.setTextColor(Color.parseColor("#4C480E"));
                timeTv.setTextColor(Color.parseColor("#000000"));
                backgroundLayout.setBackground(itemView.getContext().getResources().getDrawable(R.mipmap.wang_bc_icon));
            }
            // Plus treats blank text as 0, so an empty field becomes "1" and "5" becomes "6". The
            // setText call then fires the watcher, which reports the new value.
            addIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int nums;
                    if (!CommonUtils.isBlankString(numberEdit.getText().toString())) {
                        nums = Integer.valueOf(numberEdit.getText().toString());
                    } else {
                        nums = 0;
                    }

                    nums++;
                    numberEdit.setText(nums + "");
                }
            });
            // Minus never goes below 1. Blank text is treated as 1, "1" is written back unchanged,
            // and "3" becomes "2".
            minusIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int number;
                    if (!CommonUtils.isBlankString(numberEdit.getText().toString())) {
                        number = Integer.valueOf(numberEdit.getText().toString());
                    } else {
                        number = 1;
                    }
                    if (number == 1) {
                        numberEdit.setText("1");
                    } else {
                        number--;
                        numberEdit.setText(number + "");
                    }
                }
            });
            // On gaining focus, reports this row's position with its text, or "0" when the text is
            // blank. setOnFocusChangeListener replaces the listener left by the previous bind.
            numberEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        Log.v("this","position=="+position);
                        if(CommonUtils.isBlankString(numberEdit.getText().toString())){
                            inputValue="0";
                        }else{
                            inputValue=numberEdit.getText().toString();
                        }
                        listener.onFocusGained(position, inputValue);
                    }
                }
            });
            // Drops the watcher added by this holder's previous bind. Otherwise a reused holder
            // would keep it and also report edits for the old position.
            if (watcher != null) {
                numberEdit.removeTextChangedListener(watcher);
            }
            watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Blank text is reported as "0"; any other text is passed on as typed.
                    if (CommonUtils.isBlankString(numberEdit.getText().toString())) {
                        inputValue = "0";
                    } else {
                        inputValue = numberEdit.getText().toString();
                    }
                    // Keeps the cursor at the end after the plus and minus buttons set the text.
                    // Skipped when the text is empty.
                    if (numberEdit.getText().length() > 0) {
                        numberEdit.setSelection(numberEdit.getText().length());
                    }
                    listener.onValueChanged(position, inputValue);
                }
            };
            numberEdit.addTextChangedListener(watcher);
            // Tapping the row reports the field's raw text, without the blank-to-"0" mapping the
            // watcher applies.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputValue=numberEdit.getText().toString();
                    listener.onValueChanged(position, inputValue);
                }
            });
        }
    }

    /**
     * Redraws every row, so the old selection loses its highlight and the new one gains it and
     * requests focus.
     */
    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        notifyDataSetChanged();
    }
    public void setOnLimitChangeListener(OnLimitChangeListener listener) {
        this.listener = listener;

    }
    /**
     * Both callbacks carry the row position and the quantity as text, not as a parsed number.
     */
    public interface OnLimitChangeListener {
        public void onFocusGained(int position, String value);

        public void onValueChanged(int position, String value) ;
    }
}

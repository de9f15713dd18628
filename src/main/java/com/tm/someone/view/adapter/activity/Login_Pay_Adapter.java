/*
 * Shows rows that pair a payment text with an amount; the row at each position takes the entry at
 * the same index from both lists given to the constructor.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tm.someone.R;

import java.util.List;

public class Login_Pay_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> payTexts;
    private List<String> moneyValues;

    /**
     * Keeps references to the caller's lists rather than copies of them.
     */
    public Login_Pay_Adapter(List<String> payTexts, List<String> moneyValues) {
        this.payTexts = payTexts;
        this.moneyValues = moneyValues;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Login_Pay_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.login_pay_adapter,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
       ((Login_Pay_AdapterHolder)holder).bind(position);
    }

    @Override
    public int getItemCount() {
        // The row count comes from payTexts alone, so moneyValues needs at least as many entries.
        return payTexts.size();
    }

    public class Login_Pay_AdapterHolder extends RecyclerView.ViewHolder {
        TextView moneyTv, payTextTv;
        public Login_Pay_AdapterHolder(View view) {
            super(view);
            moneyTv = view.findViewById(R.id.money_tv);
            payTextTv = view.findViewById(R.id.pay_text_tv);
        }

        void bind(int position) {
            // The amount is shown with a yuan sign in front, so "30" becomes "¥30".
            moneyTv.setText("¥" + moneyValues.get(position));
            payTextTv.setText(payTexts.get(position));

        }
    }
}

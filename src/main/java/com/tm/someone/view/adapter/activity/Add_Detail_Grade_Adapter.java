/*
 * Lists grade strings as tappable text rows and reports the tapped index. setGrades copies the
 * strings into the adapter's own list and redraws. Each bind puts the string at that index into
 * the label and attaches a click handler that calls the listener, which must be set before a row
 * is tapped.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tm.someone.R;

import java.util.ArrayList;
import java.util.List;

public class Add_Detail_Grade_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is copied in here, so only setGrades changes what is shown.
     */
    private List<String> grades = new ArrayList<>();

    OnGradeClickListener listener;
    public void setListener(OnGradeClickListener listener) {
        this.listener = listener;
    }

    public void setGrades(List<String> grades) {
        this.grades.clear();
        this.grades.addAll(grades);
        notifyDataSetChanged();
    }

    public interface OnGradeClickListener{
        void onItemClick(int position);
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new Add_Detail_Grade_AdapterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.add_detail_grade_adapter,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        ((Add_Detail_Grade_AdapterHolder) viewHolder).bind(i);
    }

    @Override
    public int getItemCount() {
        return grades.size();
    }


    public class Add_Detail_Grade_AdapterHolder extends RecyclerView.ViewHolder {

        TextView gradeText;
        public Add_Detail_Grade_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            gradeText = itemView.findViewById(R.id.grade_tv);
        }

        void bind(int position){
            // Concatenating "" turns a null element into the text "null" instead of passing null
            // to setText.
            gradeText.setText(grades.get(position)+"");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the index bound into this row is reported, so the caller looks up the
                    // grade string in its own data.
                    listener.onItemClick(position);
                }
            });
        }
    }
}

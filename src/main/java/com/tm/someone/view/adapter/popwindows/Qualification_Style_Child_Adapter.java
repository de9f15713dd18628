/*
 * Lists the skill forms of a qualification, each row showing the form name, a checkbox and a
 * horizontal list of gifts. The rows read and write two static lists in Style_Activity,
 * checkedForms and selectedGiftIndexes, indexed by adapter position. Both need at least as many
 * entries as the forms passed to setForms before any row binds, or set() and get() throw. A form
 * that already has a gift id is checked automatically, until the user taps that row's checkbox.
 * After that, the positions recorded in userToggledPositions keep their own choice on every later
 * bind.
 */
package com.tm.someone.view.adapter.popwindows;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tm.someone.R;
import com.tm.someone.bean.usercenter.Add_Detail_Bean;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.user.Style_Activity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Qualification_Style_Child_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned copy of the forms, replaced as a whole by setForms so outside changes to the caller's
     * list do not affect the rows.
     */
    private List<Add_Detail_Bean.SkillBean.FormsBean> forms = new ArrayList<>();

    /**
     * Kept on the adapter rather than the holder so the record survives view recycling. For
     * example, once the row at position 2 is tapped, every later bind of position 2 skips the
     * auto-check.
     */
    private final Set<Integer> userToggledPositions = new HashSet<>();

    /**
     * Clears and refills the list and then redraws every row. A null argument throws at addAll.
     */
    public void setForms(List<Add_Detail_Bean.SkillBean.FormsBean> forms) {
        this.forms.clear();
        this.forms.addAll(forms);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Qualification_Style_Child_AdapterHoldler(LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.qualification_style_child_adapter,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
     ((Qualification_Style_Child_AdapterHoldler) viewHolder).bind(i);
    }

    @Override
    public int getItemCount() {
        return forms.size();
    }


public class Qualification_Style_Child_AdapterHoldler extends  RecyclerView.ViewHolder{

    @BindView(R.id.qualification_child_title_ctv)
    TextView qualificationChildTitleCtv;
    @BindView(R.id.check_bok)
    CheckBox check_bok;
    @BindView(R.id.gift_rv)
    RecyclerView gift_rv;

    Qualification_Gift_Adapter giftAdapter;

    /**
     * Whether the bound position may still be checked automatically because its form has a gift
     * id.
     */
    boolean autoCheck = true;

    public Qualification_Style_Child_AdapterHoldler(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }

    void bind(int position) {
        // Recomputed on each bind, because a recycled holder may have been showing a different
        // position.
        autoCheck = !userToggledPositions.contains(position);
        qualificationChildTitleCtv.setText(""+forms.get(position).getForm_name());

        // A fresh layout manager and gift adapter are created on each bind, so no gift selection
        // carries over from the position this holder showed before.
        gift_rv.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        giftAdapter = new Qualification_Gift_Adapter();
        giftAdapter.setGifts(forms.get(position).getGifts(), forms.get(position).getMy_gift_id());
        gift_rv.setAdapter(giftAdapter);

        giftAdapter.setOnGiftSelectListener(new Qualification_Gift_Adapter.OnGiftSelectListener() {
            @Override
            public void onGiftSelect(int giftIndex, int oldSelectedIndex) {
                // This listener applies the selection itself only when the gift adapter reports no
                // previous selection (-1).
                if (oldSelectedIndex == -1) {
                    giftAdapter.setSelectedPosition(giftIndex);
                }
                // Picking a gift also checks the form. The setChecked call below does not reach
                // the checkbox listener's logic, because that logic runs only for presses.
                Style_Activity.checkedForms.set(position, true);
                Style_Activity.selectedGiftIndexes.set(position, giftIndex);
                check_bok.setChecked(true);
            }
        });
        // Auto-check: for example, a form with a non-blank my_gift_id at an untapped position gets
        // checkedForms[position] set to true, and its box shows as checked.
        if (!CommonUtils.isBlankString(forms.get(position).getMy_gift_id()) && autoCheck) {
            Style_Activity.checkedForms.set(position, true);
        }
        // Anything other than a stored TRUE, including null, leaves the box unchecked.
        check_bok.setChecked(Boolean.TRUE.equals(Style_Activity.checkedForms.get(position)));
        check_bok.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only react to changes made by the user, not by setChecked() calls
                if (compoundButton.isPressed()) {
                    autoCheck = false;
                    userToggledPositions.add(position);
                    // Unchecking drops the gift choice both in the gift list and in the shared
                    // index list, where -1 means nothing is selected.
                    if (!b) {
                        giftAdapter.setSelectedPosition(-1);
                        Style_Activity.selectedGiftIndexes.set(position, -1);
                    }
                    Style_Activity.checkedForms.set(position, b);
                }
            }
        });


    }
}

}

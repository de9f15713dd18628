/*
 * Shows three fixed guard tiers. Each tier has a selected and a normal icon, a name, a price built
 * from a GuardBean field and the unit, and an optional avatar. setGuardData must be called before
 * rows are bound, because bind reads guardInfo for every row. setSelectedPos moves which tier
 * shows its selected icon, and taps report the tier index to a GuardClickListener without changing
 * the selection.
 */
package com.tm.someone.view.adapter.popwindows;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.activity.GuardBean;
import com.tm.someone.utils.CommonUtils;

import java.util.List;

public class Guard_Popwindow_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private int selectedPos = 0;
  GuardBean guardInfo;
  List<Integer> iconResIds;
  String imageUrl;
  GuardClickListener listener;

  public void setListener(GuardClickListener listener) {
    this.listener = listener;
  }

  /**
   * Replaces the data and rebinds all rows. The tier count stays 3 whatever is passed here.
   */
  public void setGuardData(GuardBean guardInfo, List<Integer> iconResIds) {
    this.guardInfo = guardInfo;
    this.iconResIds = iconResIds;
    notifyDataSetChanged();
  }

  /**
   * Does not refresh the rows, so a new URL appears only on the next bind.
   */
  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setSelectedPos(int pos) {
    this.selectedPos = pos;
    notifyDataSetChanged();
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new Guard_Popwindow_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.guard_popwindow_adapter, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ((Guard_Popwindow_AdapterHolder) holder).bind(position);

  }

  @Override
  public int getItemCount() {
    // Fixed tier count. The switch and the name/price chain in bind cover exactly positions 0, 1
    // and 2.
    return 3;
  }


  public class Guard_Popwindow_AdapterHolder extends RecyclerView.ViewHolder {
    ImageView selectedIcon;
    ImageView normalIcon;
    TextView priceTv;
    TextView nameTv;
    ImageView avatarIv;

    public Guard_Popwindow_AdapterHolder(View view) {
      super(view);
      selectedIcon = view.findViewById(R.id.guard_iv);
      normalIcon = view.findViewById(R.id.guard_iv1);
      avatarIv = view.findViewById(R.id.online_image);
      nameTv = view.findViewById(R.id.name_tv);
      priceTv = view.findViewById(R.id.price_tv);

    }

    /**
     * The position picks the icon pair and which of guard_1, guard_2 or guard_3 supplies the
     * price. Only the row at selectedPos shows its selected icon instead of the normal one.
     */
    void bind(int position) {
      selectedIcon.setVisibility(View.GONE);
      normalIcon.setVisibility(View.VISIBLE);
      switch (position) {
        case 0:
          selectedIcon.setImageResource(R.mipmap.xmx_selected);
          normalIcon.setImageResource(R.mipmap.xmx);
          break;
        case 1:
          selectedIcon.setImageResource(R.mipmap.xtx_selected);
          normalIcon.setImageResource(R.mipmap.xtx);
          break;
        case 2:
          selectedIcon.setImageResource(R.mipmap.cp_selected);
          normalIcon.setImageResource(R.mipmap.cp);
          break;


      }
      selectedIcon.setVisibility(View.GONE);
      normalIcon.setVisibility(View.VISIBLE);
      if (position == selectedPos) {
        selectedIcon.setVisibility(View.VISIBLE);
        normalIcon.setVisibility(View.GONE);
      }
      if (position == 0) {
        nameTv.setText("小萌新");
        // The price text is the tier value, "钻/" and the unit. For example, a value of 10 with
        // unit "u" gives "10钻/u".
        priceTv.setText(Integer.valueOf(guardInfo.getGuard_1()) + "钻/" + guardInfo.getUnit());
      } else if (position == 1) {
        nameTv.setText("小甜心");
        priceTv.setText(Integer.valueOf(guardInfo.getGuard_2()) + "钻/" + guardInfo.getUnit());
      } else if (position == 2) {
        nameTv.setText("CP");
        priceTv.setText(Integer.valueOf(guardInfo.getGuard_3()) + "钻/" + guardInfo.getUnit());
      }

      // The avatar is loaded only for a non-blank URL. Otherwise a recycled row keeps its previous
      // avatar.
      if (!CommonUtils.isBlankString(imageUrl)) {
        Glide.with(itemView.getContext()).load(imageUrl).into(avatarIv);
      }
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          listener.onGuardClicked(position);
        }
      });
    }
  }

  public interface GuardClickListener {
    void onGuardClicked(int position);
  }
}

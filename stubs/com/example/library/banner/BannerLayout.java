// Stands in for the banner library's com.example.library.banner.BannerLayout (not served by any
// registry): only its item-click listener type is used.
package com.example.library.banner;

public class BannerLayout {
    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}

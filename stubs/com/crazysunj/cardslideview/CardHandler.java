// Stands in for CardSlideView's com.crazysunj.cardslideview.CardHandler (not served by any registry):
// builds the view of one card.
package com.crazysunj.cardslideview;

import android.content.Context;
import android.view.View;

public interface CardHandler<T> {
    View onBind(Context context, T data, int position);
}

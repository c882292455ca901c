/*
 * Callback for item presses, given the view, its position and whether the press was long.
 */
package com.daldeto.broonline.listeners;

import android.view.View;

public interface ItemClickListener {
    void onClick(View view, int position, boolean isLongClick);
}

/*
 * Click callback passing a tapped view and its adapter position.
 */
package com.fenratec.selfie.camera.beauty.Interface;

import android.view.View;

public interface stickersMenuItemClickListener {
    void onItemClick(View view , int adapterPosition);
}

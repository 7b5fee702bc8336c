/*
 * Click callback passing the tapped view and its list position.
 */
package com.fenratec.selfie.camera.beauty.Interface;

import android.view.View;

public interface bottomMenuItemClickListener {
    void onItemClick(View view , int position);
}

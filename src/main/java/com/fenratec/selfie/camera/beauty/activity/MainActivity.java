/*
 * Counts each launch for the rating timer and sends an ACTION_GET_CONTENT request for any image
 * type. On a successful result it passes the returned URI, as a string extra named imageuri, to
 * CropActivity.
 */
package com.fenratec.selfie.camera.beauty.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.fenratec.selfie.camera.beauty.R;
import com.fenratec.selfie.camera.beauty.customlibs.rateme.RateMeDialogTimer;

/**
 * The launcher: picks a photo and opens CropActivity with it.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Request code checked in onActivityResult, so results of other requests are ignored.
     */
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Counts this launch for the rating dialog's timer.
        RateMeDialogTimer.onStart(this);

        findViewById(R.id.btn_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request, or a result with no URI starts nothing.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent intent = new Intent(this, CropActivity.class);
            // CropActivity reads the picture by this same key, so both sides must change together.
            intent.putExtra("imageuri", data.getData().toString());
            startActivity(intent);
        }
    }
}

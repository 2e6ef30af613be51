/*
 * Fills a detail screen from the launching intent: the title and description come from two extras
 * when the screen is created, and the third extra is read only when the video button is pressed.
 * Back and video clicks both go through the one onClick switch, and an ad banner is appended to
 * the ad container.
 */
package com.veltavio;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.veltavio.helper.Utils;

/**
 * One tip in full, from the "tipName", "tipDescription" and "tipVideo" extras, with its video.
 */
public class ReadMoreActivity extends AppCompatActivity implements View.OnClickListener {

    @InjectView(R.id.backButtonIV)
    ImageView mIvBack;

    @InjectView(R.id.headerTitle)
    TextView mTvTitle;

    @InjectView(R.id.tvDescription)
    TextView mTvDescription;

    @InjectView(R.id.watchVideo)
    Button mBtnVideo;

    @InjectView(R.id.adView)
    LinearLayout mLlAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_more);
        // Must run after setContentView, because it binds the annotated fields to views in that
        // layout; before it every field is null.
        ButterKnife.inject(this);
        mTvTitle.setText(getIntent().getStringExtra("tipName"));
        mTvDescription.setText(getIntent().getStringExtra("tipDescription"));
        mIvBack.setOnClickListener(this);
        mBtnVideo.setOnClickListener(this);
        mLlAdView.addView(Utils.getAdView(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButtonIV:
                onBackPressed();
                break;
            case R.id.watchVideo:
                try {
                    // ACTION_VIEW lets the system pick an app for the URI; when none can handle
                    // it, the catch shows a short try-again toast instead of crashing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra("tipVideo"))));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}

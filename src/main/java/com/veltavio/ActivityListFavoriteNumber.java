package com.veltavio;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.veltavio.helper.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The saved favourite sets of one game ("favoriteNumber": the sets joined by commas), each with a
 * check against today's draw. Adding one more or leaving goes back through the ActivityFavoriteNumber
 * below this screen, which reads its flags when it resumes.
 */
public class ActivityListFavoriteNumber extends AppCompatActivity implements View.OnClickListener {

    @InjectView(R.id.backButtonIV)
    ImageView mIvBack;

    @InjectView(R.id.headerTitle)
    TextView mTvTitle;

    @InjectView(R.id.tvGameName)
    TextView mTvGameName;

    @InjectView(R.id.llFavoriteList)
    LinearLayout mLlFavoriteList;

    @InjectView(R.id.btnAddMore)
    Button mBtnAddMore;

    @InjectView(R.id.adView)
    LinearLayout mLlAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_favorite_number);
        ButterKnife.inject(this);
        mTvTitle.setText(R.string.favorite_numbers);
        mTvGameName.setText(getIntent().getStringExtra("gamename"));
        mIvBack.setOnClickListener(this);
        mBtnAddMore.setOnClickListener(this);
        mLlAdView.addView(Utils.getAdView(this));

        for (final String number : Utils.getListFromString(getIntent().getStringExtra("favoriteNumber"))) {
            View row = getLayoutInflater().inflate(R.layout.row_favorite_number, null);
            ((TextView) row.findViewById(R.id.tvLotteryNumer)).setText(number.replace("-", " - "));
            row.findViewById(R.id.btnCheck).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ActivityListFavoriteNumber.this, ActivityTicketCheckerResult.class);
                    intent.putExtra("ticketNumber", number);
                    intent.putExtra("ball", getIntent().getStringExtra("ball"));
                    intent.putExtra("gameid", getIntent().getStringExtra("gameid"));
                    intent.putExtra("selectdate", new SimpleDateFormat("yyyyMMdd").format(new Date()));
                    startActivity(intent);
                }
            });
            mLlFavoriteList.addView(row);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAddMore:
                // The favourites screen below then shows its enter panel; its save comes back here.
                ActivityFavoriteNumber.getInstance().isAddMore = true;
                finish();
                break;
            case R.id.backButtonIV:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Otherwise the favourites screen would query again on resume and reopen this list.
        ActivityFavoriteNumber.getInstance().isFinish = true;
        finish();
    }
}

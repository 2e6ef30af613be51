/*
 * Shows how many numbers to say, taken from the "number" extra, and on the speak button launches
 * free-form speech recognition. onActivityResult takes only this screen's request code; on success
 * it stores the cleaned first guess, and on either outcome it finishes so the calling screen
 * resumes.
 */
package com.veltavio;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.veltavio.helper.Constant;

import java.util.ArrayList;

/**
 * Tells the user how many numbers to say and asks the platform's speech recognition for them.
 * What it recognised is left dash-separated in Constant.UserSpokenNumber for the ticket checker.
 */
public class ActivitySpeakHint extends AppCompatActivity implements View.OnClickListener {

    /**
     * This request code is matched in onActivityResult. Results for any other code are ignored and
     * leave this screen open.
     */
    private static final int SPEAK_NUMBER = 1;

    @InjectView(R.id.backButtonIV)
    ImageView mIvBack;
    @InjectView(R.id.headerTitle)
    TextView mTvTitle;
    @InjectView(R.id.tvSpeakHint)
    TextView mTvSpeakHint;
    @InjectView(R.id.btnSpeak)
    Button mBtnSpeak;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speak_hint);
        ButterKnife.inject(this);
        mTvTitle.setText(getResources().getString(R.string.ticket_checker));
        // The "number" extra is inserted into the speak_hint string as its format argument.
        mTvSpeakHint.setText(getString(R.string.speak_hint, getIntent().getStringExtra("number")));
        mIvBack.setOnClickListener(this);
        mBtnSpeak.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButtonIV:
                finish();
                break;
            case R.id.btnSpeak:
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                // The prompt repeats the on-screen hint, so the recognizer's own dialog also tells
                // the user how many numbers to say.
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, mTvSpeakHint.getText().toString());
                startActivityForResult(intent, SPEAK_NUMBER);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != SPEAK_NUMBER) {
            return;
        }
        // On cancel, Constant.UserSpokenNumber keeps whatever it held before, yet the screen still
        // finishes below.
        if (resultCode == RESULT_OK) {
            // The best guess comes first; anything but digits separates the numbers, so
            // "5, 12 and 23" becomes "5-12-23". Nothing recognised leaves "", and nothing is searched.
            ArrayList<String> spoken = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            Constant.UserSpokenNumber = spoken.isEmpty() ? "" : spoken.get(0).replaceAll("\\D+", " ").trim().replace(" ", "-");
        }
        finish();
    }
}

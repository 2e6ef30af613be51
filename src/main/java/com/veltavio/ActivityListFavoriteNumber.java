package com.veltavio;

import android.support.v7.app.AppCompatActivity;

public class ActivityListFavoriteNumber extends AppCompatActivity {
}

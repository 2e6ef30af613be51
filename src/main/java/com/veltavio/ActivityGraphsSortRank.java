package com.veltavio;

import android.support.v7.app.AppCompatActivity;

public class ActivityGraphsSortRank extends AppCompatActivity {
}

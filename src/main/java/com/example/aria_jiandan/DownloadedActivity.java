/*
 * Activity that only sets activity_downloaded as its content and adds no logic of its own.
 */
package com.example.aria_jiandan;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class DownloadedActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded);
    }
}

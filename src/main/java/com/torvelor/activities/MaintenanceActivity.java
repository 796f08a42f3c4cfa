package com.torvelor.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torvelor.chile.R;

/**
 * Shown instead of the app while the server reports it is in maintenance. It has no presenter:
 * the screen only tells the user to come back later.
 */
public class MaintenanceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance);
    }
}

/*
 * Displays the activity_prop_record layout; onCreate only sets the content view, with no data
 * loading or listeners.
 */
package com.lorrinor.ledati.user.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrinor.ledati.R;

public class PropRecordActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prop_record);
    }

}

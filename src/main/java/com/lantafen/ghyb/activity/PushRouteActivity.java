/*
 * Bare activity whose onCreate only calls the superclass, setting no layout or content.
 */
package com.lantafen.ghyb.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

public class PushRouteActivity extends Activity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

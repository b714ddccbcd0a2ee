package com.nd.ele.android.exp.main.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Base of the exp screens: shows the layout that getLayoutId() names, then hands over to
 * afterCreate.
 */
public abstract class MainBaseCompatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        afterCreate(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected void afterCreate(Bundle savedInstanceState) {
    }

    protected <T extends View> T findView(int id) {
        return findViewById(id);
    }
}

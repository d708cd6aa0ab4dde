/*
 * Gives each subclass screen a back arrow that finishes it and a title setter. Both find their
 * views by id in whatever layout the subclass set. It also releases a ButterKnife binding that a
 * subclass stores in unbinder. isAlive tells Lifeful users whether the screen can still take
 * results.
 */
package com.by.yuquan.app.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.by.yuquan.app.R;
import com.by.yuquan.base.liftful.Lifeful;

/**
 * Base of the app's screens: the shared title bar (title_bar_layout), its back arrow, and the
 * ButterKnife unbinder released in onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, Lifeful {

    protected Unbinder unbinder;
    public LinearLayout titleBar_back;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs after each setContentView, so the back arrow is looked up once the subclass's layout
     * exists. A layout without titleBar_back gets no handler.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        titleBar_back = findViewById(R.id.titleBar_back);
        if (titleBar_back != null) {
            titleBar_back.setOnClickListener(view -> finish());
        }
    }

    /**
     * Does nothing when the layout has no title_center.
     */
    public void setTitleName(String title) {
        TextView titleView = findViewById(R.id.title_center);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public boolean isAlive() {
        // Returns false from the moment finish() is called, not only after destruction.
        return !isFinishing() && !isDestroyed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A subclass sets unbinder when it binds views; null means there is nothing to release.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

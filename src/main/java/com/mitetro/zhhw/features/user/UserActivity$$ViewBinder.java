/*
 * Wires UserActivity's views and clicks. bind looks up each view by id in source, casts it into
 * the matching target field, and attaches click listeners that forward to the activity. unbind
 * later clears the four view fields.
 */
package com.mitetro.zhhw.features.user;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitetro.zhhw.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserActivity$$ViewBinder<T extends UserActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description names the field, and it is used in the error raised when the
        // layout lacks this id.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
        target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
        view = finder.findRequiredView(source, R.id.tv_new_name, "field 'tvNewName'");
        target.tvNewName = finder.castView(view, R.id.tv_new_name, "field 'tvNewName'");
        view = finder.findRequiredView(source, R.id.tv_new_title, "field 'tvNewTitle'");
        target.tvNewTitle = finder.castView(view, R.id.tv_new_title, "field 'tvNewTitle'");
        // The rl_set row goes to onClick(View) and the rl_user row below goes to the no-argument
        // onClick(); each debouncing listener filters rapid repeat clicks.
        view = finder.findRequiredView(source, R.id.rl_set, "method 'onClick'");
        //noinspection Java8Lambda
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_user, "method 'onClick'");
        //noinspection Java8Lambda
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared; the listeners set in bind stay on the views.
        target.toolbar = null;
        target.ivHeader = null;
        target.tvNewName = null;
        target.tvNewTitle = null;
    }
}

/*
 * Binds UserDecActivity's views. bind fetches each required view by id from source, casts it into
 * the target field, and routes clicks on iv_header and rl_passw to onClick(View). unbind clears
 * the five view fields.
 */
package com.mitetro.zhhw.features.user;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitetro.zhhw.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserDecActivity$$ViewBinder<T extends UserDecActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // iv_header is both a field and a click target, so the same view is cast into the field
        // and then given a listener.
        view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onClick'");
        target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
        //noinspection Java8Lambda
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.text_role, "field 'textRole'");
        target.textRole = finder.castView(view, R.id.text_role, "field 'textRole'");
        view = finder.findRequiredView(source, R.id.text_phone, "field 'textPhone'");
        target.textPhone = finder.castView(view, R.id.text_phone, "field 'textPhone'");
        // rl_passw is not stored in a field; it only receives the click listener.
        view = finder.findRequiredView(source, R.id.rl_passw, "method 'onClick'");
        //noinspection Java8Lambda
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Listeners remain on the views after unbind; only these field references are dropped.
        target.toolbar = null;
        target.ivHeader = null;
        target.tvName = null;
        target.textRole = null;
        target.textPhone = null;
    }
}

/*
 * Connects ReportActivity's bound fields and its click handler to views in its layout. bind looks
 * up each id in the source, fails if a required view is missing, casts the view to the field's
 * type and assigns it, then wires the start button to target.onClick. unbind clears the four view
 * fields so the activity stops holding them.
 */
package com.mitetro.zhhw.features.repair;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitetro.zhhw.R;

public class ReportActivity$$ViewBinder<T extends ReportActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field or method and is used in the error raised when
        // the view is missing or has the wrong type.
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.tv_new_date, "field 'tvNewDate'");
        target.tvNewDate = finder.castView(view, R.id.tv_new_date, "field 'tvNewDate'");
        view = (View) finder.findRequiredView(source, R.id.edit_bz, "field 'editBz'");
        target.editBz = finder.castView(view, R.id.edit_bz, "field 'editBz'");
        view = (View) finder.findRequiredView(source, R.id.mes_recyclerView, "field 'mesRecyclerView'");
        target.mesRecyclerView = finder.castView(view, R.id.mes_recyclerView, "field 'mesRecyclerView'");
        // This view is not stored. It is only looked up so the click handler can be attached.
        view = (View) finder.findRequiredView(source, R.id.start_button, "method 'onClick'");
        // DebouncingOnClickListener ignores rapid repeated taps, so a quick double tap on
        // start_button does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are reset. The activity must not use these views after unbind.
        target.toolbar = null;
        target.tvNewDate = null;
        target.editBz = null;
        target.mesRecyclerView = null;
    }
}

/*
 * Connects SweeperActivity's toolbar, recyclerview and waveLayout fields to views in its layout.
 * bind finds each required id in the source, casts the view to the field's type and stores it on
 * the target. unbind sets the same three fields back to null, and no click handler is attached
 * here.
 */
package com.mitetro.zhhw.features.repair;

import android.view.View;

import butterknife.ButterKnife;

import com.mitetro.zhhw.R;

public class SweeperActivity$$ViewBinder<T extends SweeperActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        // The id iwave_layout feeds the waveLayout field. The description names the field, not the
        // id.
        view = (View) finder.findRequiredView(source, R.id.iwave_layout, "field 'waveLayout'");
        target.waveLayout = finder.castView(view, R.id.iwave_layout, "field 'waveLayout'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.recyclerview = null;
        target.waveLayout = null;
    }
}

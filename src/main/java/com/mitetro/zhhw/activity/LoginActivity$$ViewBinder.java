/*
 * Fills the activity's two input fields from required views and routes clicks on the sign button
 * to the activity's onClick through a debouncing listener, which drops rapid repeat taps. unbind
 * nulls only the two fields, and the click listener stays on the button.
 */
package com.mitetro.zhhw.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitetro.zhhw.R;

// Generated code from Butter Knife. Do not modify!
public class LoginActivity$$ViewBinder<T extends com.mitetro.zhhw.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_login, "field 'editLogin'");
    target.editLogin = finder.castView(view, R.id.edit_login, "field 'editLogin'");
    view = finder.findRequiredView(source, R.id.edit_password, "field 'editPassword'");
    target.editPassword = finder.castView(view, R.id.edit_password, "field 'editPassword'");
    // The view is required, so binding fails if the layout has no sign_button.
    view = finder.findRequiredView(source, R.id.sign_button, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  @Override public void unbind(T target) {
    target.editLogin = null;
    target.editPassword = null;
  }
}

/*
 * Binds NewBankActivity's views by id: six fields are assigned, and four views (bank field, delete
 * text, default switch, save) send clicks to the activity's onClick through debouncing listeners.
 * Those four are kept so unbind can remove their listeners after clearing the activity's fields; a
 * second unbind throws IllegalStateException.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatro.fssztTec.R;

public class NewBankActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; its null check rejects a repeated unbind.
   */
  private NewBankActivity target;

  private View bankView;

  private View rightView;

  private View defaultView;

  private View saveView;

  @UiThread
  public NewBankActivity_ViewBinding(NewBankActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not in the layout, and the string names the field
    // or method in that error.
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
    // edit_bank is bound as a plain TextView that opens the picker when clicked.
    view = Utils.findRequiredView(source, R.id.edit_bank, "field 'mEditBank' and method 'onClick'");
    target.mEditBank = Utils.castView(view, R.id.edit_bank, "field 'mEditBank'", TextView.class);
    bankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEditCard = Utils.findRequiredViewAsType(source, R.id.edit_card, "field 'mEditCard'", EditText.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTextRight' and method 'onClick'");
    target.mTextRight = Utils.castView(view, R.id.tv_right, "field 'mTextRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_default, "field 'mSwitchDefault' and method 'onClick'");
    target.mSwitchDefault = Utils.castView(view, R.id.switch_default, "field 'mSwitchDefault'", CheckBox.class);
    defaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Save has no field, only a listener, so it is stored just for unbind.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditName = null;
    target.mEditBank = null;
    target.mEditCard = null;
    target.mEditPhone = null;
    target.mTextRight = null;
    target.mSwitchDefault = null;

    // Removing the listeners drops their references to the activity captured when binding.
    bankView.setOnClickListener(null);
    bankView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    defaultView.setOnClickListener(null);
    defaultView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}

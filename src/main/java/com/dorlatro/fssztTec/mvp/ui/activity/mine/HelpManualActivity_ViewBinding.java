/*
 * Binds HelpManualActivity's page counter, PDF pager and pager root to the views with those ids in
 * the inflated layout, throwing at bind time if any is missing or of the wrong type. It sets no
 * click listeners, so unbind only nulls the three fields and throws if called a second time.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatro.fssztTec.R;

import es.voghdev.pdfviewpager.library.PDFViewPager;

public class HelpManualActivity_ViewBinding implements Unbinder {
    private HelpManualActivity target;

    @UiThread
    public HelpManualActivity_ViewBinding(HelpManualActivity target, View source) {
        this.target = target;

        target.mTextNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'mTextNumber'", TextView.class);
        // This field points at the layout's own pager. The activity later creates a separate
        // RemotePDFViewPager and gives it the same id.
        target.pdfViewPager = Utils.findRequiredViewAsType(source, R.id.pdfViewPager, "field 'pdfViewPager'", PDFViewPager.class);
        target.remotePdfRoot = Utils.findRequiredViewAsType(source, R.id.remote_pdf_root, "field 'remotePdfRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpManualActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextNumber = null;
        target.pdfViewPager = null;
        target.remotePdfRoot = null;

    }
}

/*
 * Shows the help manual as a paged PDF with a page counter. Startup shows the loading dialog and
 * asks the presenter to load the manual. showHelpManual then builds a remote PDF pager from the
 * returned data id, and this activity, as the download listener, gets onSuccess or onFailure. On
 * success an adapter is built over the downloaded file, the pager replaces whatever is in the root
 * layout, and the counter follows the selected page. The loading dialog is closed on either
 * outcome.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.BaseSupportActivity;
import com.dorlatro.fssztTec.mvp.model.entity.HelpManualData;
import com.dorlatro.fssztTec.mvp.presenter.HelpManualPresenter;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import app.contract.HelpManualView;
import app.di.HelpManualComponentImpl;
import app.di2.HelpManualModule;
import app.ui.util.StatusBarUtils;

import app.component.AppComponent;

public class HelpManualActivity extends BaseSupportActivity<HelpManualPresenter> implements HelpManualView, DownloadFile.Listener {
    @BindView(R.id.pdfViewPager)
    PDFViewPager pdfViewPager;
    @BindView(R.id.remote_pdf_root)
    LinearLayout remotePdfRoot;
    @BindView(R.id.text_number)
    TextView mTextNumber;

    private RemotePDFViewPager pdfView;
    private PDFPagerAdapter pdfAdapter;
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_help_manual;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        HelpManualComponentImpl.builder().appComponent(appComponent).helpManualModule(new HelpManualModule(this)).build().inject(this);
    }
    @Override
    public void onInitData(Bundle savedInstanceState) {
        setTitle("帮助手册");
        StatusBarUtils.setup(this, true, true, Color.WHITE);
        showLoading();
        mPresenter.loadHelpManual();
    }


    @Override
    public void showLoading() {
        mLoadingDialog.show();
    }

    protected void createPdfView(String dataId) {
        // The data id is passed as the remote address to download, with this activity as the
        // listener, so the download's result comes back to onSuccess or onFailure below.
        pdfView = new RemotePDFViewPager(this, dataId, this);
        pdfView.setId(R.id.pdfViewPager);
    }

    private void showPdf() {
        hideLoading();
        // The root is emptied before the new pager is added, so each successful load leaves
        // exactly one pager inside it.
        remotePdfRoot.removeAllViewsInLayout();
        remotePdfRoot.addView(pdfView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Relies on pdfAdapter having been set in onSuccess. The count is read once and captured
        // by the listener. For example, 12 pages shows 1/12, and selecting index 4 shows 5/12
        // because positions start at zero.
        int pageCount = pdfAdapter.getCount();
        mTextNumber.setText("1/" + pageCount);
        pdfView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTextNumber.setText((position + 1 ) + "/" + pageCount);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void hideLoading() {
        mLoadingDialog.dismiss();
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showHelpManual(HelpManualData data) {
        createPdfView(data.getDataId());
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        // The adapter gets the file name taken from the URL rather than destinationPath. It must
        // be set before showPdf, which reads its page count.
        pdfAdapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        pdfView.setAdapter(pdfAdapter);
        showPdf();

    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    @Override
    public void onFailure(Exception error) {
        // Failure closes the loading dialog and shows a message. No pager is added, and the screen
        // stays open.
        hideLoading();
        showMessage("帮助手册加载失败");
    }
}

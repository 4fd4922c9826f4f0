/*
 * Keeps the UploadView given at construction and returns a BaseWebModel unchanged as
 * FileExportContract for WebModuleFactory.
 */
package app.di2;

import app.contract.FileExportContract;
import app.contract.UploadView;
import com.dorlatro.fssztTec.mvp.model.BaseWebModel;

public class WebModule {
    private UploadView view;

    public WebModule(UploadView view) {
        this.view = view;
    }

    UploadView getView() {
        return view;
    }

    FileExportContract provideWeb(BaseWebModel baseWebModel) {
        return baseWebModel;
    }

}

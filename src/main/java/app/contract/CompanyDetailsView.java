/*
 * Screen callback that receives company details once they have been fetched.
 */
package app.contract;

import com.dorlatro.fssztTec.mvp.model.entity.CompanyDetails;
import com.jess.arms.mvp.IView;

public interface CompanyDetailsView extends IView {

    void getDetailsSuccess(CompanyDetails details);

}

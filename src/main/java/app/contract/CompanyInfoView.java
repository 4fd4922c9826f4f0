/*
 * Screen callbacks for company info; only user information must be implemented, while the ID card
 * and company details callbacks default to doing nothing.
 */
package app.contract;

import com.dorlatro.fssztTec.mvp.model.entity.CompanyDetails;
import com.dorlatro.fssztTec.mvp.model.entity.IDCard;
import com.dorlatro.fssztTec.mvp.model.entity.Information;
import com.jess.arms.mvp.IView;

public interface CompanyInfoView extends IView {

    void showUserInfo(Information information);

    default void showIdCard(IDCard idCard){
    }

    default void showCompanyDetails(CompanyDetails companyDetails){
    }
}

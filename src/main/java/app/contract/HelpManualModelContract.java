/*
 * A single model call that fetches the list of help manual entries wrapped in a BaseResponse.
 */
package app.contract;

import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.dorlatro.fssztTec.mvp.model.entity.HelpManualData;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

import java.util.List;

public interface HelpManualModelContract extends IModel {
    Observable<BaseResponse<List<HelpManualData>>> fetchHelpManuals();
}

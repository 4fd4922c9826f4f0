/*
 * Declares one inject overload for each of five user-area activity types, so a single
 * implementation can populate all of them.
 */
package app.di;

import com.dorlatro.fssztTec.mvp.ui.activity.user.AboutActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.AccountManageActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.InformationActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.InformationNewActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.OpinionActivity;

public interface InformationComponent {
	void inject(AboutActivity aboutActivity);
	void inject(AccountManageActivity accountManageActivity);
	void inject(OpinionActivity opinionActivity);
	void inject(InformationActivity informationActivity);
	/**
	 * Overloads resolve on the argument's static type at compile time, so callers must pass the
	 * concrete activity type.
	 */
	void inject(InformationNewActivity informationActivity);
}

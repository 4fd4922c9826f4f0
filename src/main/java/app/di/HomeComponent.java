/*
 * Declares a single inject method that receives the HomeActivity to populate.
 */
package app.di;

import com.dorlatro.fssztTec.mvp.ui.activity.HomeActivity;

public interface HomeComponent {
    void inject(HomeActivity homeActivity);
}

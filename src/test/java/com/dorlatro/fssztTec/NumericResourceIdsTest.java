package com.dorlatro.fssztTec;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import com.dorlatro.fssztTec.testing.AppTestRunner;

/** The code names some resources by number; each number must be the packaged resource it means. */
@RunWith(AppTestRunner.class)
public class NumericResourceIdsTest {

    private static final String[] USED_NUMBERS = {
            "2130903041 array/city_names",
            "2131099755 color/gray_e7",
            "2131099758 color/gray_f8",
            "2131230859 drawable/mine_top_bg",
            "2131230958 drawable/shape_blue_94bfff_100dp",
            "2131230978 drawable/shape_login_btn_100dp",
            "2131296347 id/back",
            "2131296369 id/cb_isChecked",
            "2131296451 id/edit_phone",
            "2131296453 id/edit_pwd",
            "2131296502 id/home_fragment_layout",
            "2131296528 id/img_dismiss",
            "2131296573 id/lin_business",
            "2131296574 id/lin_company",
            "2131296580 id/lin_system",
            "2131296736 id/pwd_display",
            "2131296762 id/root_layout",
            "2131296854 id/textView31",
            "2131296857 id/text_address",
            "2131296864 id/text_business_num",
            "2131296870 id/text_code",
            "2131296873 id/text_company_name",
            "2131296874 id/text_company_num",
            "2131296875 id/text_confirm",
            "2131296885 id/text_friend",
            "2131296890 id/text_identity",
            "2131296911 id/text_pos",
            "2131296921 id/text_system_num",
            "2131296922 id/text_time",
            "2131296925 id/text_toast",
            "2131296927 id/text_url",
            "2131296928 id/text_user",
            "2131296949 id/toolbar_right",
            "2131296979 id/tv_forget",
            "2131296980 id/tv_login",
            "2131296993 id/tv_register",
            "2131492897 layout/activity_bind_phone",
            "2131492898 layout/activity_change_phone",
            "2131492901 layout/activity_city",
            "2131492903 layout/activity_fd_white",
            "2131492906 layout/activity_home",
            "2131492909 layout/activity_invitation",
            "2131492910 layout/activity_login",
            "2131492912 layout/activity_message",
            "2131492954 layout/dialog_quit",
            "2131492960 layout/dialog_share_wechat",
            "2131492962 layout/dialog_update_progress",
            "2131492972 layout/layout_address_bottom",
            "2131493065 layout/recycler_item_history_city",
            "2131558416 mipmap/ic_launcher",
            "2131558459 mipmap/img_empty_address_data",
            "2131558460 mipmap/img_empty_bank_data",
            "2131558462 mipmap/img_empty_message",
            "2131558514 mipmap/login_eye",
            "2131558515 mipmap/login_eye_invisible",
            "2131755148 string/please_choose_private",
            "2131755150 string/please_input_phone",
            "2131755151 string/please_input_pwd",
    };

    @Test
    public void everyNumberTheCodeWritesIsTheResourceItMeans() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (String row : USED_NUMBERS) {
            String[] parts = row.split(" ");
            assertEquals(row, "com.dorlatro.fssztTec:" + parts[1], res.getResourceName(Integer.parseInt(parts[0])));
        }
        assertEquals(15, res.getStringArray(2130903041).length);
    }
}

/*
 * Holds the picture-selector style objects and falls back to a default whenever a field is null.
 * Four getters build a fresh default on each call without storing it, while the window animation
 * getter creates its default once and keeps it in the field.
 */
package app.style;

import com.yanxin.selector.style.AlbumWindowStyle;
import com.yanxin.selector.style.BottomNavBarStyle;
import com.yanxin.selector.style.PictureWindowAnimationStyle;
import com.yanxin.selector.style.SelectMainStyle;
import com.yanxin.selector.style.TitleBarStyle;

public class StyleConfig {
    private AlbumWindowStyle albumWindowStyle;
    private TitleBarStyle titleBarStyle;
    private SelectMainStyle selectMainStyle;
    private BottomNavBarStyle bottomNavBarStyle;
    private PictureWindowAnimationStyle pictureWindowAnimationStyle;

    /**
     * While the field is null, each call returns a separate new AlbumWindowStyle, so edits to a
     * returned default are not seen by later calls; the next three getters behave the same way.
     */
    public AlbumWindowStyle getAlbumWindowStyle() {
        return albumWindowStyle == null ? new AlbumWindowStyle() : albumWindowStyle;
    }

    public BottomNavBarStyle getBottomNavBarStyle() {
        return bottomNavBarStyle == null ? new BottomNavBarStyle() : bottomNavBarStyle;
    }

    public SelectMainStyle getSelectMainStyle() {
        return selectMainStyle == null ? new SelectMainStyle() : selectMainStyle;
    }

    public TitleBarStyle getTitleBarStyle() {
        return titleBarStyle == null ? new TitleBarStyle() : titleBarStyle;
    }

    /**
     * Unlike the other getters, the default is stored on first use, so later calls return that
     * same object and changes to it persist.
     */
    public PictureWindowAnimationStyle getPictureWindowAnimationStyle() {
        if (pictureWindowAnimationStyle == null) {
            pictureWindowAnimationStyle = PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle();
        }
        return pictureWindowAnimationStyle;
    }


}

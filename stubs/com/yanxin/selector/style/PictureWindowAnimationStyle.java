// Stand-in for PictureSelector's PictureWindowAnimationStyle: the stand-in shows no picker screen of
// its own, so there is nothing to animate.
package com.yanxin.selector.style;

public class PictureWindowAnimationStyle {
    public static PictureWindowAnimationStyle ofDefaultWindowAnimationStyle() {
        return new PictureWindowAnimationStyle();
    }
}

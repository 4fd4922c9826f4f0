// Stand-in for PictureSelector's BottomNavBarStyle: the stand-in shows no picker screen of its own, so there is
// nothing to style.
package com.yanxin.selector.style;

public class BottomNavBarStyle {
}

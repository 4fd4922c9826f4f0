// Stand-in for PictureSelector's ImageEngine: the image loader of the selector's own screens, which
// the stand-in does not have (it uses the system picker), so nothing is asked of it.
package com.yanxin.selector.engine;

public interface ImageEngine {
}

package qrcode;

import android.graphics.Bitmap;

import com.king.zxing.util.CodeUtils;

/**
 * QR codes (ZXing encoder).
 */
public class QrCodeEncoder {

    /** A size x size QR code of the text, with the logo in its middle (none when logo is null). */
    public static Bitmap createQrCode(String content, int size, Bitmap logo) {
        return CodeUtils.createQRCode(content, size, logo);
    }
}

package qrcode;

/**
 * {@link QrCodeEncoder} under the name the web screen uses.
 */
public class QrCodeHelper extends QrCodeEncoder {
}

package callback;

import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * Hands a refreshed access token back to the page that asked for it. Every bridge.JsCallback is
 * one, so a page callback can be passed straight to the token refresh, and each is the
 * token.TokenResponse that UploadView.getNewTokenSuccess hands the new token to.
 */
public interface TokenRefreshCallback extends CallBackFunction, token.TokenResponse {
}

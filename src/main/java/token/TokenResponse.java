package token;

/**
 * Receiver of a refreshed access token: the web page's callback that asked for it. Not a server
 * answer; the page callbacks (same onCallBack(String) as the bridge's) are what is handed over.
 */
public interface TokenResponse {
    void onCallBack(String token);
}

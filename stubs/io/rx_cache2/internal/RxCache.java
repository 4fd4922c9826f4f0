// Stand-in for the RxCache library's RxCache: the app only sets an option on its builder; no cache
// provider is ever asked for.
package io.rx_cache2.internal;

public final class RxCache {

    public static final class Builder {
        private boolean useExpiredDataIfLoaderNotAvailable;

        public Builder useExpiredDataIfLoaderNotAvailable(boolean value) {
            this.useExpiredDataIfLoaderNotAvailable = value;
            return this;
        }
    }
}

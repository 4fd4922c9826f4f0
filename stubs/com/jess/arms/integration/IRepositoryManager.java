// Stand-in for the MVPArms framework's IRepositoryManager.
package com.jess.arms.integration;

public interface IRepositoryManager {

    /** The Retrofit service of the given interface, made from the app's configured Retrofit. */
    <T> T obtainRetrofitService(Class<T> service);
}

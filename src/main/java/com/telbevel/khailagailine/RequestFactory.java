package com.telbevel.khailagailine;

public final class RequestFactory {
    /**
     * Passes i_2.j of both strings to remoteConfig.i and returns the task without waiting on it.
     */
    public static f4.i_2 createQuery(String str, String str2, y7.i_2 remoteConfig) {
        return remoteConfig.i(ja.i_2.j(str, str2)).j();
    }
}

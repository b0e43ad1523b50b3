package net.duohuo.magapp.rnw.base.retrofit;

import lib.common.http.HttpClient;

/** The site's host, the server HttpClient talks to (its setting). */
public class HostManager {
    /**
     * Read once, when the class loads; later changes to the property aren't seen.
     */
    public static final String HOST = System.getProperty(HttpClient.BASE_URL_PROPERTY, "http://127.0.0.1:8080/");
}

// Stand-in for OkGo 3.x (com.lzy.okgo), which no registry serves;
// hands on to the served okhttp3 client.
package com.lzy.okgo.cookie.store;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies kept in memory, one per name, domain and path.
 */
public class CookieStore {

    /**
     * Cookies live only in this list and are lost when the process ends, while OkGo's CookieStore
     * is an interface with memory, preferences and database stores.
     */
    private final List<Cookie> cookies = new ArrayList<>();

    public synchronized void saveCookie(List<Cookie> received) {
        for (Cookie cookie : received) {
            Iterator<Cookie> it = cookies.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            cookies.add(cookie);
        }
    }

    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies) {
            if (cookie.expiresAt() >= now && cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }

    public synchronized List<Cookie> getAllCookie() {
        return new ArrayList<>(cookies);
    }

    public synchronized boolean removeAllCookie() {
        cookies.clear();
        return true;
    }
}

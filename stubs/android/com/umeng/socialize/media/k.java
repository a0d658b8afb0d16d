// Stand-in for the Umeng share SDK's web-page share object: url, b = title, a = description.
package com.umeng.socialize.media;

public class k {
    public final String url;
    public String title, description;

    public k(String url) {
        this.url = url;
    }

    public void b(String title) {
        this.title = title;
    }

    public void a(String description) {
        this.description = description;
    }
}

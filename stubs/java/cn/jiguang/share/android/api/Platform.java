// Stand-in for JShare's Platform (cn.jiguang.share.android.api), which no registry serves;
// here it only names the platform a share was sent to.
package cn.jiguang.share.android.api;

public class Platform {
    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

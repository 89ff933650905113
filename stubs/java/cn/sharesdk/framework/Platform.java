package cn.sharesdk.framework;

// Stand-in for ShareSDK (cn.sharesdk) 2.x: a platform content is shared to, known by its shown name.
public class Platform {

    public static final int ACTION_SHARE = 9;

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

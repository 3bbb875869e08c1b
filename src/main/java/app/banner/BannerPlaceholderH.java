package app.banner;

public class BannerPlaceholderH {
}

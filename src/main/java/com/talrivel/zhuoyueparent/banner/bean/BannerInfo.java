package com.talrivel.zhuoyueparent.banner.bean;

/**
 * One page of a LoopLayout banner: the image to load (a URL, or anything the image loader takes)
 * and its title.
 */
public class BannerInfo {
    public Object url;
    public String title;

    public BannerInfo(Object url, String title) {
        this.url = url;
        this.title = title;
    }
}

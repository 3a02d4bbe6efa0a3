/*
 * Gathers the lists behind a home screen: Ad, HomeCategory, HomeGuide, Item and UserGuide entries,
 * each in its own field. All five lists start null and are set only through the setters, which
 * keep the passed list itself rather than a copy.
 */
package com.talrivel.zhuoyueparent.entity;

import java.util.ArrayList;
import java.util.List;

public class HomeData {
    /**
     * Four fields and their setters are typed ArrayList, so a caller must pass an ArrayList rather
     * than any List; only items accepts any List.
     */
    private ArrayList<Ad> ads;
    private ArrayList<HomeCategory> homeCategories;
    private ArrayList<HomeGuide> homeGuides;
    /**
     * Unlike the other fields, any List implementation fits here, including an unmodifiable one.
     */
    private List<Item> items;
    private ArrayList<UserGuide> userGuides;

    public ArrayList<Ad> getAds() {
        return ads;
    }

    public void setAds(ArrayList<Ad> ads) {
        this.ads = ads;
    }

    public ArrayList<HomeCategory> getHomeCategories() {
        return homeCategories;
    }

    public void setHomeCategories(ArrayList<HomeCategory> homeCategories) {
        this.homeCategories = homeCategories;
    }

    public ArrayList<HomeGuide> getHomeGuides() {
        return homeGuides;
    }

    public void setHomeGuides(ArrayList<HomeGuide> homeGuides) {
        this.homeGuides = homeGuides;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public ArrayList<UserGuide> getUserGuides() {
        return userGuides;
    }

    public void setUserGuides(ArrayList<UserGuide> userGuides) {
        this.userGuides = userGuides;
    }
}

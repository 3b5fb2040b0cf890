/*
 * Immutable holder of six strings, all set once by the constructor and exposed only through
 * getters, with no setters. It carries no Room annotations, so it is never stored in the database.
 */
package ru.oblazo.entity;

public class Credit {
    private String title;
    private String subtitle;
    private String facebook;
    private String instagram;
    private String linkedIn;
    private String website;

    public Credit(String title, String subtitle, String facebook, String instagram, String linkedIn, String website) {
        this.title = title;
        this.subtitle = subtitle;
        this.facebook = facebook;
        this.instagram = instagram;
        this.linkedIn = linkedIn;
        this.website = website;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getLinkedIn() {
        return linkedIn;
    }

    public String getWebsite() {
        return website;
    }
}

/*
 * Mutable holder for a page's title, subtitle, URL and icon string; the fields are public and also
 * have setters, but only icon has a getter.
 */
package unnamed;

public final class PageInfo {
    public String title;
    public String subtitle;
    public String url;
    public String icon;

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final String getIcon() {
        return this.icon;
    }
}

package unnamed;

/**
 * Holds title, subtitle, url and icon for a page. Only the icon has a getter.
 */
public final class PageInfo {
    public String title;
    public String subtitle;
    public String url;
    public String icon;

    public final void setTitle(String p) {
        this.title = p;
    }

    public final void setSubtitle(String p) {
        this.subtitle = p;
    }

    public final void setUrl(String p) {
        this.url = p;
    }

    public final void setIcon(String p) {
        this.icon = p;
    }

    public final String getIcon() {
        return this.icon;
    }
}
